// Stand-in for a library tree node that is bound to a Binding: only the member this code calls.
package unnamed;

public interface Node {
    void bind(Binding binding);
}
