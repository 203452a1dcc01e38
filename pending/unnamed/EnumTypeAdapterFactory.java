package unnamed;

public class EnumTypeAdapterFactory implements AdapterFactory {
    public EnumTypeAdapterFactory() {}

    @Override
    public final ValueAdapter create(JsonConverter converter, TypeHandle typeHandle) {
        Class clazz = typeHandle.getRawType();
        // Returns null for anything that is not a concrete enum type, including the raw Enum
        // class, so other factories can claim the type.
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
