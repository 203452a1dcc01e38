/*
 * Turns lists into arrays of the component type of the array class given at construction. It also
 * hands out one element adapter for that component type, fetched from the factory on first request
 * and reused afterwards.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.List;

/**
 * A converter for arrays.
 *
 */
public final class ArrayConverter extends ValueConverter {
  public final Class<?> componentType;
  public ElementAdapter cachedAdapter;

  public ArrayConverter(ConverterFactory factory, Class<?> arrayType) {
    super(factory);
    componentType = arrayType.getComponentType();
  }

  @Override
  public final ElementAdapter propertyAdapter(String skipPname) {
    // Shares its cache with elementAdapter, so whichever is called first fills it; the name
    // argument is ignored.
    return (cachedAdapter != null) ? cachedAdapter : (cachedAdapter = factory.adapterForType(componentType));
  }

  @Override
  public final ElementAdapter elementAdapter(String skipPname) {
    return (cachedAdapter != null) ? cachedAdapter : (cachedAdapter = factory.adapterForType(componentType));
  }

  @Override
  public final Object fromList(Object o) {
    List list = (List) o;
    // Array.newInstance also builds primitive arrays, where Array.set unboxes each element; an
    // element of the wrong type makes Array.set throw IllegalArgumentException.
    Object array = Array.newInstance(componentType, list.size());
    int i = 0;
    for (Object element : list) {
      Array.set(array, i++, element);
    }
    return array;
  }
}
