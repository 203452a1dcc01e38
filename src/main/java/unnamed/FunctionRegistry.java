/*
 * Maps function names to the classes that implement them. The map is built once when the class
 * loads and wrapped so the shared map cannot be changed.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FunctionRegistry {
	public static final Map functionsByName;
    
    static {
        // Keys are matched exactly and case-sensitively, and entries hold classes, not instances.
        Map functionMaps = new HashMap();
        functionMaps.put("avg", com.jayway.jsonpath.internal.function.numeric.Average.class);
        functionMaps.put("stddev", com.jayway.jsonpath.internal.function.numeric.StandardDeviation.class);
        functionMaps.put("sum", com.jayway.jsonpath.internal.function.numeric.Sum.class);
        functionMaps.put("min", com.jayway.jsonpath.internal.function.numeric.Min.class);
        functionMaps.put("max", com.jayway.jsonpath.internal.function.numeric.Max.class);
        functionMaps.put("concat", com.jayway.jsonpath.internal.function.text.Concatenate.class);
        // length and size map to the same class, so both names resolve identically.
        functionMaps.put("length", ChannelSupport.class);
        functionMaps.put("size", ChannelSupport.class);
        functionMaps.put("append", com.jayway.jsonpath.internal.function.json.Append.class);
        functionMaps.put("keys", CollectionArrays.class);
        functionMaps.put("first", com.jayway.jsonpath.internal.function.sequence.First.class);
        functionMaps.put("last", SelectorBase.class);
        functionMaps.put("index", com.jayway.jsonpath.internal.function.sequence.Index.class);
        Map hashMap = functionMaps;
        // Writes through the returned map throw UnsupportedOperationException.
        functionsByName = Collections.unmodifiableMap(hashMap);
    }
}
