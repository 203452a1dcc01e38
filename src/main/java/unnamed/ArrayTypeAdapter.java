/*
 * Gson type adapter that writes any Java array, primitive or object, as a JSON array and reads a
 * JSON array back into an array of its fixed component type. Elements are written through a
 * runtime-type wrapper around the component adapter and read through that wrapper's delegate.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class ArrayTypeAdapter
extends TypeAdapter {
    public static final ArrayFactory FACTORY;
    public final Class componentType;
    public final RuntimeTypeWrapper componentTypeAdapter;

    static {
        FACTORY = new ArrayFactory();
    }

    public ArrayTypeAdapter(Gson gson, TypeAdapter typeAdapter, Class clazz) {
        this.componentTypeAdapter = new RuntimeTypeWrapper(gson, typeAdapter, clazz);
        this.componentType = clazz;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object object) throws IOException {
        // A null array becomes JSON null; elements are fetched by reflection, so primitive arrays
        // need no separate case.
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginArray();
        int n = Array.getLength((Object)object);
        for (int i = 0; i < n; ++i) {
            Object element = Array.get((Object)object, (int)i);
            this.componentTypeAdapter.write(jsonWriter, element);
        }
        jsonWriter.endArray();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Object array;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Elements are collected in a list first because the JSON array's length is unknown until
        // endArray.
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            Object element = this.componentTypeAdapter.delegate.read(reader);
            arrayList.add((Object)element);
        }
        reader.endArray();
        int n = arrayList.size();
        Class clazz = this.componentType;
        // Primitive arrays cannot be filled by toArray, so Array.set unboxes each element, and a
        // null element makes it throw IllegalArgumentException. Example: component int and [1,2,3]
        // give int[]{1,2,3}; [] gives a length-0 array.
        if (clazz.isPrimitive()) {
            array = Array.newInstance((Class)clazz, (int)n);
            for (int i = 0; i < n; ++i) {
                Array.set((Object)array, (int)i, (Object)arrayList.get(i));
            }
        } else {
            array = arrayList.toArray((Object[])Array.newInstance((Class)clazz, (int)n));
        }
        return array;
    }
}
