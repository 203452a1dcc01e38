// Stand-in for a media3 internal track description passed to one ErrorDispatcher constructor (not stored).
package unnamed;

public class TrackSpec {
}
