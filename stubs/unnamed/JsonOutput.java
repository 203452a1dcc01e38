// Stand-in for Gson's JsonWriter as the library's SQL-date adapter copy names it (library code, not
// rebuilt): only the members it calls.
package unnamed;

import java.io.IOException;

public interface JsonOutput {
    void writeNull() throws IOException;

    void writeString(String value) throws IOException;
}
