package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Element hiding: the CSS for a page from the cosmetic rules of the lists and of the own rules
 * (generic CSS, built-in selectors, then the selectors of the page host and its parent domains),
 * without the selectors that #@# exceptions for that page name; and the script that puts it into
 * the page as a style element.
 */
public final class CosmeticInjector {

    /** The CSS for the page at pageUrl; "" when the blocker is off for it or nothing applies. */
    public static String cssFor(String pageUrl) {
        if (!AdBlockManager.shouldBlock(pageUrl)) {
            return "";
        }
        String host = pageUrl != null ? Uri.parse(pageUrl).getHost() : null;
        host = host != null ? host.toLowerCase(Locale.ROOT) : "";
        List<CosmeticRules> all = new ArrayList<>();
        for (CosmeticRules rules : new CosmeticRules[]{AdBlockManager.cosmeticRules.get(), AdBlockManager.pageCosmeticRules.get()}) {
            if (rules != null) {
                all.add(rules);
            }
        }
        if (all.isEmpty()) {
            return "";
        }
        Set<String> exceptions = new HashSet<>();
        LinkedHashSet<String> specific = new LinkedHashSet<>();
        for (CosmeticRules rules : all) {
            exceptions.addAll(rules.genericExceptions);
            for (String domain = host; domain.length() != 0; ) {
                Collection<String> excepted = rules.domainExceptions.get(domain);
                if (excepted != null) {
                    exceptions.addAll(excepted);
                }
                List<String> selectors = rules.domains.get(domain);
                if (selectors != null) {
                    specific.addAll(selectors);
                }
                int dot = domain.indexOf('.');
                domain = dot >= 0 ? domain.substring(dot + 1) : "";
            }
        }
        StringBuilder css = new StringBuilder();
        for (CosmeticRules rules : all) {
            css.append(without(rules.priorityText, rules.genericSelectors, exceptions));
        }
        css.append(without(all.get(0).genericText, AdFilterParser.defaultHideSelectors, exceptions));
        specific.removeAll(exceptions);
        css.append(AdFilterParser.joinSelectors(new ArrayList<>(specific)));
        return css.toString();
    }

    /** A script adding the CSS as one style element (once per document); null when there is no CSS. */
    public static String styleScript(String pageUrl) {
        String css = cssFor(pageUrl);
        if (css.length() == 0) {
            return null;
        }
        return "(function(){var id='qki-adblock-css';if(document.getElementById(id))return;"
                + "var s=document.createElement('style');s.id=id;s.textContent=" + JSONObject.quote(css) + ";"
                + "(document.head||document.documentElement).appendChild(s);})();";
    }

    /** The CSS text, or when an exception names one of its selectors, the CSS of the others. */
    private static String without(String text, Collection<String> selectors, Set<String> exceptions) {
        if (Collections.disjoint(selectors, exceptions)) {
            return text;
        }
        List<String> kept = new ArrayList<>(selectors);
        kept.removeAll(exceptions);
        return AdFilterParser.joinSelectors(kept);
    }
}
