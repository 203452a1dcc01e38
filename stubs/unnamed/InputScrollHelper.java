// Stand-in for a library scroll helper bound to an InputHelper.
package unnamed;

public class InputScrollHelper implements ScrollHelper {
    public final InputHelper helper;

    public InputScrollHelper(InputHelper helper) {
        this.helper = helper;
    }
}
