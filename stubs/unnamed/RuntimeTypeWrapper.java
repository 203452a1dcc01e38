// Stand-in for Gson's internal TypeAdapterRuntimeTypeWrapper (library code, not rebuilt): only the members the
// library copies in unnamed use; writes through the declared type's adapter.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;

public class RuntimeTypeWrapper {
    public final Gson context;
    public final TypeAdapter delegate;
    public final Type type;

    public RuntimeTypeWrapper(Gson context, TypeAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }
}
