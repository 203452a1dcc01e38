// Stand-in for media3's TransferListener (library code, not rebuilt, minified name kept): no members are called.
package unnamed;

public interface js0 {
}
