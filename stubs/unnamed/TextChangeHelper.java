// Stand-in for the library helper a TextChangeHost is told about each edit through: only the members this code calls.
package unnamed;

public interface TextChangeHelper {
    void onBeforeChange();

    void onAfterChange();
}
