package unnamed;

/** Told to drop its state. */
public interface ResetListener {
    void reset();
}
