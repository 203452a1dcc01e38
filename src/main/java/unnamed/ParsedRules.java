package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** The scriptlet rules of one filter text: calls per domain and excepted call keys per domain. */
public final class ParsedRules {
    public final Map<String, List<ScriptletCall>> scriptlets;
    public final Map<String, Collection<String>> exceptions;

    public ParsedRules(Map scriptlets, Map exceptions) {
        this.scriptlets = scriptlets;
        this.exceptions = exceptions;
    }
}
