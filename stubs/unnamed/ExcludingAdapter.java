// Stand-in for the adapter Gson's Excluder makes for an excluded type (library code, not rebuilt): only the
// constructor the library copies in unnamed call; skips the value in the excluded direction, else delegates.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class ExcludingAdapter extends TypeAdapter {
    private final GsonExcluder excluder;
    private final boolean skipDeserialize;
    private final boolean skipSerialize;
    private final Gson gson;
    private final TypeToken type;
    private TypeAdapter delegate;

    public ExcludingAdapter(GsonExcluder excluder, boolean skipDeserialize, boolean skipSerialize, Gson gson, TypeToken type) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (skipDeserialize) {
            in.skipValue();
            return null;
        }
        return delegate().read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (skipSerialize) {
            out.nullValue();
            return;
        }
        delegate().write(out, value);
    }

    private TypeAdapter delegate() {
        if (delegate == null) {
            delegate = gson.getDelegateAdapter(excluder, type);
        }
        return delegate;
    }
}
