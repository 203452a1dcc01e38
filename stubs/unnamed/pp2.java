// Stand-in for media3's internal decoder output (library code, not rebuilt, minified name kept):
// only the members the library copies call.
package unnamed;

public class pp2 {
}
