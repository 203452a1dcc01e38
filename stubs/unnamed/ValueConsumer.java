// Stand-in for a library's one-argument consumer callback under the decompiled name: only the member this code
// implements and calls.
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
