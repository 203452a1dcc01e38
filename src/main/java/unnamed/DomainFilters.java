/*
 * Parses, matches and formats domain lists used as filters. splitToSet turns text separated by
 * commas, semicolons, newlines, tabs or spaces into a set of lowercased non-empty entries.
 * joinLines renders such a set one entry per line. matchesDomain tests a host against a set and
 * also accepts subdomains.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class DomainFilters {

    public static boolean matchesDomain(String domain, Set set) {
        set.getClass();
        // A null or blank domain, or an empty set, gives false before any lowercasing is done.
        if (domain == null || StringUtils.D(domain) || set.isEmpty()) {
            return false;
        }
        String lowerCase = domain.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String entry = StringUtils.a0((String) it.next()).toString().toLowerCase(Locale.ROOT);
            entry.getClass();
            // Entries that are empty after cleaning are skipped rather than compared.
            if (entry.length() != 0) {
                // exact match or a subdomain of the entry
                boolean matches = lowerCase.equals(entry);
                if (!matches) {
                    // The dot prefix lets 'ads.example.com' match the entry 'example.com', while
                    // 'badexample.com' does not match.
                    matches = TextUtils2.l(lowerCase, ".".concat(entry), false);
                }
                if (matches) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Set<String> splitToSet(String str) {
        if (str == null || StringUtils.D(str)) {
            // Null or blank input returns SortOrder.X instead of building a new set.
            return SortOrder.X;
        }
        Iterable parts = StringUtils.Q(str, new char[]{',', ';', '\n', '\t', ' '});
        ArrayList arrayList = new ArrayList(CollectionSizes.j(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            String lowerCase = StringUtils.a0((String) it.next()).toString().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            arrayList.add(lowerCase);
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (((String) next).length() > 0) {
                arrayList2.add(next);
            }
        }
        // Entries that differ only in case collapse after lowercasing, so 'A.com, a.com' gives a
        // single entry.
        return CollectionUtils.V(arrayList2);
    }

    public static String joinLines(Set set) {
        set.getClass();
        ArrayList arrayList = new ArrayList(CollectionSizes.j(set, 10));
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String lowerCase = StringUtils.a0((String) it.next()).toString().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            arrayList.add(lowerCase);
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (((String) next).length() > 0) {
                arrayList2.add(next);
            }
        }
        // Entries are cleaned the same way as in splitToSet before being joined with newlines. As
        // a result, the output parses back into the same set.
        return CollectionUtils.E(CollectionUtils.M(arrayList2), "\n", null, null, null, 62);
    }
}
