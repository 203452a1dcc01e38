// Stand-in for Gson's ArrayTypeAdapter.FACTORY (library code, not rebuilt): makes an ArrayTypeAdapter for array types,
// nothing for any other type.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Type componentType;
        if (type instanceof GenericArrayType) {
            componentType = ((GenericArrayType) type).getGenericComponentType();
        } else if (type instanceof Class && ((Class) type).isArray()) {
            componentType = ((Class) type).getComponentType();
        } else {
            return null;
        }
        TypeAdapter componentAdapter = gson.getAdapter(TypeToken.get(componentType));
        return (TypeAdapter<T>) new ArrayTypeAdapter(gson, componentAdapter, TypeToken.get(componentType).getRawType());
    }
}
