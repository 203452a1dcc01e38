// Stand-in for Hutool's duration type as the library copies name it (library code, not rebuilt): a length of time
// in milliseconds.
package unnamed;

public class Duration2 {
    public final long millis;

    public Duration2(long millis) {
        this.millis = millis;
    }
}
