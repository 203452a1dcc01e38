// Stand-in for a library state holder (media3's AudioCapabilitiesReceiver, camera-pipe's camera id flow): only the members this code calls.
package unnamed;

public class StateCell {
    public Object state;
    public Object context;
    public Object attributes;
    public Object pending;
    /** The last value handed to update. */
    public Object value;

    public void update(Object newValue) {
        this.value = newValue;
    }
}
