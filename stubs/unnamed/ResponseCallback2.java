// Stand-in for a library response handed to a callback sink: no members are called here.
package unnamed;

public class ResponseCallback2 {
}
