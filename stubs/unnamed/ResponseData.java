// Stand-in for media3's MediaLoadData: no members are called here.
package unnamed;

public class ResponseData {
}
