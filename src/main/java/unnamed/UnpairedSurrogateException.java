package unnamed;

/** A {@link RuntimeException} indicating that there is an unpaired surrogate char in some text. */
public final class UnpairedSurrogateException extends IllegalArgumentException {
  /**
   * The message reads, for example, "Unpaired surrogate at index 3 of 10".
   */
  public UnpairedSurrogateException(int index, int size) {
    super("Unpaired surrogate at index " + index + " of " + size);
  }
}
