package unnamed;

/** Listener a ZoomImageView hands its long presses to (see GestureHandler kind 4). */
public interface ZoomListener {
}
