// Stand-in for kotlinx.serialization's internal PluginGeneratedSerialDescriptor (element names and descriptors): only the members this code calls.
package unnamed;

public class Schema {
    public final String[] names;
    public final Field[] fields;

    public Schema(String[] names, Field[] fields) {
        this.names = names;
        this.fields = fields;
    }

    public Field field(int index) {
        return fields[index];
    }

    /** One element's descriptor. */
    public interface Field {
        String name();
    }
}
