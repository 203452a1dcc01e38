/*
 * Gson TypeAdapterFactory that returns an ExcludingAdapter for classes skipped in one or both
 * directions. Otherwise it returns null, so Gson moves on to other factories. With both strategy
 * lists empty, only deserialization of non-static anonymous or local classes is excluded.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GsonExcluder implements TypeAdapterFactory, Cloneable {
    public static final GsonExcluder INSTANCE = new GsonExcluder();
    public final List serializationStrategies = Collections.EMPTY_LIST;
    /**
     * Both directions share one empty list, so the strategy loop in excludeClass finds no element.
     */
    public final List deserializationStrategies = serializationStrategies;

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        boolean excludeForSerialize = excludeClass(rawType, true);
        boolean excludeForDeserialize = excludeClass(rawType, false);
        if (excludeForSerialize || excludeForDeserialize) {
            // Argument order matters here: the deserialize flag comes before the serialize flag.
            return new ExcludingAdapter(this, excludeForDeserialize, excludeForSerialize, gson, typeToken);
        }
        return null;
    }

    public final boolean excludeClass(Class cls, boolean z) {
        // Enums skip this check. An enum constant with a body is an anonymous class and would
        // otherwise be excluded.
        if (!z && !Enum.class.isAssignableFrom(cls)) {
            ReflectionAccessor accessor = ReflectionHelper.instance;
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        Iterator it = (z ? this.serializationStrategies : this.deserializationStrategies).iterator();
        if (!it.hasNext()) {
            return false;
        }
        throw HashSequence.unexpectedElement(it);
    }

    @Override
    public final Object clone() {
        try {
            return (GsonExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here.
            ExceptionThrower.throwAssertionError(e);
            return null;
        }
    }
}
