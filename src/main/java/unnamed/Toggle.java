/*
 * Immutable holder of a single enabled flag.
 */
package unnamed;

public final class Toggle {
  public final boolean enabled;

  public Toggle(final boolean enabled) {
    this.enabled = enabled;
  }
}
