// Stand-in for media3's MediaItem (library code, not rebuilt, minified name kept): no members are called.
package unnamed;

public class nk2 {
}
