/*
 * A Gson factory that hands an EnumAdapter to any enum type, including constants with their own
 * bodies. It declines every other type by returning null, so Gson asks the next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
    public EnumTypeAdapterFactory() {}

    @Override
    public final TypeAdapter create(Gson converter, TypeToken typeHandle) {
        Class clazz = typeHandle.getRawType();
        // Enum itself has no constants to map, so it is declined as well.
        if (!Enum.class.isAssignableFrom(clazz) || clazz == Enum.class) {
            return null;
        }
        // enum constants with bodies are anonymous subclasses; use the declaring enum
        if (!clazz.isEnum()) {
            clazz = clazz.getSuperclass();
        }
        return new EnumAdapter(clazz);
    }
}
