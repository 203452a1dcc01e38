// Stand-in for a library-internal chain element (a linked list of logged key/value entries): only the members this code calls.
package unnamed;

public class Value {
    public final Value next;

    public Value(Value next) {
        this.next = next;
    }
}
