// Stand-in for the animation end listener that holds its progress view: only the members this code calls.
package unnamed;

public class ProgressHolder {
    public final ProgressView view;

    public ProgressHolder(ProgressView view) {
        this.view = view;
    }
}
