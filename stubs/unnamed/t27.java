// Stand-in for androidx.webkit's UserAgentMetadataInternal.getUserAgentMetadataFromMap: reads the WebView's metadata map into a cq4.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class t27 {
    public static cq4 a(Map<String, Object> map) {
        cq4 metadata = new cq4();
        Object brands = map.get("BRAND_VERSION_LIST");
        if (brands instanceof String[][]) {
            for (String[] brand : (String[][]) brands) {
                metadata.a.add(new bq4(brand[0], brand[1], brand[2]));
            }
        }
        metadata.b = (String) map.get("FULL_VERSION");
        metadata.c = (String) map.get("PLATFORM");
        metadata.d = (String) map.get("PLATFORM_VERSION");
        metadata.e = (String) map.get("ARCHITECTURE");
        metadata.f = (String) map.get("MODEL");
        Object mobile = map.get("MOBILE");
        if (mobile instanceof Boolean) {
            metadata.g = (Boolean) mobile;
        }
        Object bitness = map.get("BITNESS");
        if (bitness instanceof Integer) {
            metadata.h = (Integer) bitness;
        }
        Object wow64 = map.get("WOW64");
        if (wow64 instanceof Boolean) {
            metadata.i = (Boolean) wow64;
        }
        Object formFactors = map.get("FORM_FACTORS");
        if (formFactors instanceof String[]) {
            metadata.j = new ArrayList(Arrays.asList((String[]) formFactors));
        }
        return metadata;
    }
}
