// Stand-in for a library cancellable task handle (ImageFileLoader case 4): only the members this code calls.
package unnamed;

public interface TaskHandle {
    void cancel();
}
