package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The element-hiding rules of one filter text: CSS of the list's generic selectors
 * (priorityText), CSS of the built-in selectors (genericText), selectors per domain, the generic
 * selectors as a list, generic exceptions (#@#) and exceptions per domain.
 */
public final class CosmeticRules {
    public final String priorityText;
    public final String genericText;
    public final Map<CharSequence, List<String>> domains;
    public final List<String> genericSelectors;
    public final Set<String> genericExceptions;
    public final Map<CharSequence, Set<String>> domainExceptions;

    public CosmeticRules(String priorityText, String genericText, Map<CharSequence, List<String>> domains,
            List<String> genericSelectors, Set<String> genericExceptions, Map<CharSequence, Set<String>> domainExceptions) {
        this.priorityText = priorityText;
        this.genericText = genericText;
        this.domains = domains;
        this.genericSelectors = genericSelectors;
        this.genericExceptions = genericExceptions;
        this.domainExceptions = domainExceptions;
    }
}
