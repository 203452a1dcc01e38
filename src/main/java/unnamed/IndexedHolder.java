/*
 * Concrete HolderBase that hands its int straight to the superclass constructor.
 */
package unnamed;

public final class IndexedHolder extends HolderBase {

  public IndexedHolder(int value) {
    super(value);
  }
}
