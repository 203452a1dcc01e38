package unnamed;

/** Maps a value (a byte array) to a value. */
public interface ByteArrayFunction {
    Object apply(Object value);
}
