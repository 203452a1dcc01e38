// Stand-in for media3's Timeline (library code, not rebuilt, minified name kept): no members are called.
package unnamed;

public class td4 {
}
