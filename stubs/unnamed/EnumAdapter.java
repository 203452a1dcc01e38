// Stand-in for Gson's internal EnumTypeAdapter (library code, not rebuilt): only the constructor the library copies
// call; reads and writes an enum constant by its name.
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class EnumAdapter extends TypeAdapter {
    private final Class enumClass;

    public EnumAdapter(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String name = in.nextString();
        for (Object constant : enumClass.getEnumConstants()) {
            if (((Enum) constant).name().equals(name)) {
                return constant;
            }
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        out.value(value == null ? null : ((Enum) value).name());
    }
}
