/*
 * Exposes DEFAULT_VALUE as 0; loading the class reads the current time and discards it.
 */
package unnamed;

public abstract class TimeConstants {
  public static final int DEFAULT_VALUE = 0;

  static {
    System.currentTimeMillis();
  }
}
