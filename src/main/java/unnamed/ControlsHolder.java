/*
 * Mutable slots for the overlay's controls, all typed Object; the constructor sets nothing, so
 * every field stays null until it is filled.
 */
package unnamed;

/** The fullscreen video overlay's views, looked up once by FullscreenVideoOverlay. */
public final class ControlsHolder {
    public Object lockButton;
    public Object playButton;
    public Object seekBackButton;
    public Object seekForwardButton;
    public Object speedButton;
    public Object unlockButton;
    public Object progressView;
    public Object durationText;
    public Object hudText;
    public Object positionText;
    public Object bottomBar;
    public Object topBar;

    public ControlsHolder(int unused) {
    }
}
