// Stand-in for the Measurement SDK's boolean flag: its name, source and default value.
package unnamed;

public class wp6 {
    public final String name;
    public final yo1 source;
    public final boolean defaultValue;

    public wp6(String name, yo1 source, boolean defaultValue) {
        this.name = name;
        this.source = source;
        this.defaultValue = defaultValue;
    }
}
