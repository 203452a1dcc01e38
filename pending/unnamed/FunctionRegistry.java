package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps function names to implementation classes. "length" and "size" share one class. Lookups are
 * case-sensitive, and the map cannot be modified after class init.
 */
public abstract class FunctionRegistry {
	public static final Map functionsByName;
    
    static {
        Map functionMaps = new HashMap();
        functionMaps.put("avg", AverageFunction.class);
        functionMaps.put("stddev", StdDevFunction.class);
        functionMaps.put("sum", SumFunction.class);
        functionMaps.put("min", MinFunction.class);
        functionMaps.put("max", MaxFunction.class);
        functionMaps.put("concat", ConcatFunction.class);
        functionMaps.put("length", ChannelSupport.class);
        functionMaps.put("size", ChannelSupport.class);
        functionMaps.put("append", AppendFunction.class);
        functionMaps.put("keys", CollectionArrays.class);
        functionMaps.put("first", FirstFunction.class);
        functionMaps.put("last", SelectorBase.class);
        functionMaps.put("index", IndexFunction.class);
        Map hashMap = functionMaps;
        functionsByName = Collections.unmodifiableMap(hashMap);
    }
}
