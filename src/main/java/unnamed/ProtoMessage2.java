/*
 * Holds three string fields and a bit field, and registers its one shared default instance with
 * bo5 when the class loads; m answers bo5's numbered requests.
 */
package unnamed;

public final class ProtoMessage2 extends bo5 implements ms5 {
  private static final ProtoMessage2 defaultInstance = new ProtoMessage2();
  private int bitField;
  private String brand = "";
  private String fullVersion = "";
  private String platform = "";

  static {
    bo5.h(ProtoMessage2.class, defaultInstance);
  }

  @Override
  public final Object m(int method, bo5 other) {
    // Codes map as follows: 1 gives byte 1, 3 a tt5 built from the default instance, 4 a new
    // instance, 5 an mb6 wrapping the default, and 6 the default itself. Code 2 and any other code
    // give null.
    int index = method - 1;
    if (index != 0) {
      if (index != 2) {
        if (index != 3) {
          if (index != 4) {
            if (index != 5) {
              return null;
            }
            return ProtoMessage2.defaultInstance;
          }
          return new mb6(6, ProtoMessage2.defaultInstance);
        }
        return new ProtoMessage2();
      }
      Object[] objects = {"", "", "", ""};
      ProtoMessage2 instance = ProtoMessage2.defaultInstance;
      return new tt5(instance,
          "",
          objects);
    }
    return (byte) 1;
  }
}
