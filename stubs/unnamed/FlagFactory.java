// Stand-in for the Measurement SDK's flag factory (firebase-analytics is not served): only the members this code calls.
package unnamed;

public final class FlagFactory {
    public static final FlagFactory instance = new FlagFactory();
    public static final FlagFactory source = instance;
    public static TaggedWrapper WRAPPER;

    public FlagValue longFlag(long defaultValue, String name, int id) {
        return new FlagValue(name, defaultValue);
    }

    public FlagValue stringFlag(int id, String name, String defaultValue) {
        return new FlagValue(name, defaultValue);
    }

    public FlagValue flag(String name, boolean defaultValue) {
        return new FlagValue(name, defaultValue);
    }

    public FlagValue defineBoolean(String name, boolean defaultValue) {
        return new FlagValue(name, defaultValue);
    }

    public FlagValue create(String name, boolean defaultValue) {
        return new FlagValue(name, defaultValue);
    }
}
