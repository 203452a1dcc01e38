/*
 * Maps each androidx Lifecycle.Event ordinal to a fixed case number, from ON_CREATE as 1 through
 * ON_ANY as 7, for switching over events.
 */
package unnamed;

/**
 * Switch lookup table for lifecycle events.
 */

public abstract class LifecycleEventMapping {

  public static final int[] $SwitchMap$unnamed$LifecycleEvent;

  static {
    // The array is sized from the runtime enum, so every ordinal has a slot, and unset slots stay
    // 0. Each assignment catches NoSuchFieldError, so a constant absent at runtime leaves only its
    // own slot unset instead of failing class initialization.
    int[] mapping = new int[androidx.lifecycle.Lifecycle.Event.values().length];
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[androidx.lifecycle.Lifecycle.Event.ON_ANY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$LifecycleEvent = mapping;
  }
}
