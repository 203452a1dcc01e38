// Stand-in for Gson's DefaultDateTypeAdapter.DateType as the library copies name it (library code,
// not rebuilt): only the members they use.
package unnamed;

import java.util.Date;

public class rs0 {
    public static final rs0 b = new rs0(Date.class);

    public final Class<? extends Date> dateClass;

    public rs0(Class<? extends Date> dateClass) {
        this.dateClass = dateClass;
    }
}
