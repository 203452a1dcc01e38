// Stand-in for Gson's TypeAdapter as the library's SQL-date adapter copy names it (library code, not
// rebuilt): only the members it implements.
package unnamed;

import java.io.IOException;

public abstract class JsonTypeAdapter {
    public abstract Object read(JsonInput in);

    public abstract void write(JsonOutput out, Object value) throws IOException;
}
