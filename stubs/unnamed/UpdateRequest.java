// Stand-in for a library update request: no members are called here.
package unnamed;

public class UpdateRequest {
}
