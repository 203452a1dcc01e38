// Stand-in for media3's callback told when the AudioManager is available: only the members this code calls.
package unnamed;

public interface AudioCallback {
    void onReady();
}
