// Stand-in for media3's FormatHolder as the library copies name it (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class FormatSlot {
}
