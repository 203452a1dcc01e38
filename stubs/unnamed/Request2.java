// Stand-in for a library-internal numbered line (a number and the text of one line): only the members this code calls.
package unnamed;

public class Request2 {
    public final long number;
    public final String line;

    public Request2(long number, String line) {
        this.number = number;
        this.line = line;
    }
}
