package unnamed;

/** What a touch on the fullscreen video overlay is doing. */
public enum GestureMode {
    None,
    Pending,
    Seek,
    Brightness,
    Volume
}
