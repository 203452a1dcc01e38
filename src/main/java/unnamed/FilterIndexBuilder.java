package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Collects the rules that carry type or party options but no page domains, per kind: rules for
 * every type in the list, the others under each type bit they name in the map.
 */
public final class FilterIndexBuilder {
    public final LinkedHashMap hostMap = new LinkedHashMap();
    public final ArrayList hostList = new ArrayList();
    public final LinkedHashMap hostPathMap = new LinkedHashMap();
    public final ArrayList hostPathList = new ArrayList();
    public final LinkedHashMap addressMap = new LinkedHashMap();
    public final ArrayList addressList = new ArrayList();
    public final LinkedHashMap substringMap = new LinkedHashMap();
    public final ArrayList substringList = new ArrayList();
    public final LinkedHashMap regexMap = new LinkedHashMap();
    public final ArrayList regexList = new ArrayList();

    public static void add(FilterOptions options, Object rule, LinkedHashMap map, ArrayList list) {
        if (options.types == 0) {
            list.add(rule);
            return;
        }
        for (int bit = 1; bit <= options.types; bit <<= 1) {
            if ((options.types & bit) != 0) {
                ArrayList rules = (ArrayList) map.get(bit);
                if (rules == null) {
                    rules = new ArrayList();
                    map.put(bit, rules);
                }
                rules.add(rule);
            }
        }
    }

    public final FilterIndex build() {
        return new FilterIndex(new Object[][]{
                hostList.toArray(), addressList.toArray(), substringList.toArray(), hostPathList.toArray(), regexList.toArray()},
                new LinkedHashMap[]{hostMap, addressMap, substringMap, hostPathMap, regexMap});
    }
}
