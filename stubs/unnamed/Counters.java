// Stand-in for a media3 counters object used only as a lock here: no members are called.
package unnamed;

public class Counters {
}
