package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class SearchFilter {
    private SearchFilter() {
    }

    /**
     * The items of which any text given by fields (one value or a list of them) contains query,
     * ignoring case; a blank query keeps every item. The order is kept.
     */
    public static List filter(List items, String query, Function1 fields) {
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (needle.isEmpty()) {
                result.add(item);
                continue;
            }
            Object value = fields.invoke(item);
            Iterable texts = value instanceof Iterable ? (Iterable) value : Collections.singletonList(value);
            for (Object text : texts) {
                if (text != null && text.toString().toLowerCase(Locale.ROOT).contains(needle)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }
}
