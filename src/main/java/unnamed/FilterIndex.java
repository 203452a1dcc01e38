package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** The built FilterIndexBuilder: per kind, the rules for every type and the rules per type bit. */
public final class FilterIndex {
    public final Object[][] allTypes;
    public final Map[] byType;

    public FilterIndex(Object[][] allTypes, Map[] byType) {
        this.allTypes = allTypes;
        this.byType = byType;
    }

    /** Whether one of the rules applies to the request. */
    public final boolean matches(BlockRequest request) {
        for (int kind = 0; kind < allTypes.length; kind++) {
            for (Object rule : allTypes[kind]) {
                if (RequestBlocker.applies((NetworkRule) rule, request)) {
                    return true;
                }
            }
            ArrayList rules = (ArrayList) byType[kind].get(request.type);
            if (rules != null) {
                for (Object rule : rules) {
                    if (RequestBlocker.applies((NetworkRule) rule, request)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
