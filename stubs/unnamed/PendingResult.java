// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

public class PendingResult {
    public Object value;
    public boolean completed;

    public void complete(Object value) {
        this.value = value;
        this.completed = true;
    }
}
