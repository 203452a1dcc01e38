// Stand-in for a camera library's internal image plane (library code, not rebuilt):
// only the members the library copies call.
package unnamed;

public class Plane implements java.io.Serializable {
}
