package unnamed;

/** How a discover article's cover is laid out: a small square beside the title, or a wide image under it. */
public enum CoverStyle {
    SQUARE,
    WIDE
}
