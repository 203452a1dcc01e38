// Stand-in for the library text view that owns a text-change helper (TextChangeDispatcher mode 3): only the member this code calls.
package unnamed;

public interface TextChangeHost {
    TextChangeHelper getTextChangeHelper();
}
