package unnamed;

/** A value with a string tag; kind tells the users apart (5: zoom page listener of MixedListAdapter). */
public final class TaggedValue implements ZoomListener {
    public final Object value;
    public final Object tag;
    public final int kind;

    public TaggedValue(Object value, Object tag, int kind) {
        this.value = value;
        this.tag = tag;
        this.kind = kind;
    }
}
