// Stand-in for jsoup's Attributes as the library copies in unnamed use it (library code, not rebuilt): only the
// members they call; attributes in insertion order, printed as key="value" pairs.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class Attributes {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public int size() {
        return values.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(e.getKey()).append("=\"").append(e.getValue()).append('"');
        }
        return sb.toString();
    }
}
