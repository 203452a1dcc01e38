// Stand-in for a library's one-argument function interface whose result is Void (implemented by ActionAdapter):
// only the member this code implements.
package unnamed;

public interface VoidFunction {
    Object applyVoid(Object obj);
}
