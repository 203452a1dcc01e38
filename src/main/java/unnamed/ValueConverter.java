/*
 * Converts a value to a requested type through the shared rl0 in ql0.a; toInteger asks for
 * Integer.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class ValueConverter {
  public static Object fromJson(Type type, Object fullVersion, boolean throw_) {
    rl0 converter = ql0.a;
    try {
      return converter.a(fullVersion, type);
    } catch (Exception e) {
      // A true throw_ turns a failed conversion into null; false rethrows it.
      if (throw_) return null;
      throw e;
    }
  }
  
  public static Integer toInteger(Object platform) {
    return (Integer) fromJson(Integer.class, platform, true);
  }
}
