// Stand-in for media3's Timeline.Period: no members are called here.
package unnamed;

public class ClockSource {
}
