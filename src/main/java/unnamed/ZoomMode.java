package unnamed;

/** Touch mode of a ZoomImageView gesture. */
public enum ZoomMode {
    NONE,
    DRAG,
    ZOOM
}
