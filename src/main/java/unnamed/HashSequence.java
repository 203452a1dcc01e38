package unnamed;

/** Compiler-made string concatenation helpers under an invented name. */
public final class HashSequence {

    /** A data-class hashCode step for a long field: (hash + Long.hashCode(value)) * multiplier. */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** A data-class hashCode step for a list field: (hash + list.hashCode()) * multiplier. */
    public static int combine(int hash, int multiplier, java.util.List<?> list) {
        return (hash + list.hashCode()) * multiplier;
    }

    /** The five parts joined in order. */
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /** prefix + value. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding first, firstValue, second, secondValue, third. */
    public static StringBuilder startBuilder(String first, Object firstValue, String second, Object secondValue, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstValue).append(second).append(secondValue).append(third);
        return builder;
    }

    /** Same builder as startBuilder: first, firstValue, second, secondValue, third. */
    public static StringBuilder builder(String first, String firstValue, String second, String secondValue, String third) {
        return startBuilder(first, firstValue, second, secondValue, third);
    }

    /** Same builder as startBuilder: first, firstValue, second, secondValue, third. */
    public static StringBuilder builderOf(String first, String firstValue, String second, String secondValue, String third) {
        return startBuilder(first, firstValue, second, secondValue, third);
    }

    /** Checks that the previously read value is not null, then returns json.optString(key). */
    public static String optStringChecked(String previous, org.json.JSONObject json, String key) {
        java.util.Objects.requireNonNull(previous, "optString(...)");
        return json.optString(key);
    }

    /** json.optString(key, fallback). */
    public static String optString(org.json.JSONObject json, String key, String fallback) {
        return json.optString(key, fallback);
    }

    /** Encoder field step: tags and builds the current field, then starts the next one. */
    public static com.google.firebase.encoders.FieldDescriptor.Builder withKey(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder, String nextName) {
        CodeUtils.tagField(tag, builder);
        return com.google.firebase.encoders.FieldDescriptor.builder(nextName);
    }

    /** Encoder field step: tags and builds the last field. */
    public static com.google.firebase.encoders.FieldDescriptor withTag(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }

    /** first + firstValue + second + secondValue. */
    public static String concat(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }

    /** A loop over a list that is always empty met an element: fails with it. */
    public static RuntimeException unexpectedElement(java.util.Iterator<?> iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    /** The ordinals 0 to count - 1 of an enum with count constants. */
    public static int[] ordinals(int count) {
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = i;
        }
        return result;
    }

    public static StringBuilder builderOf(String first, String value, String last) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(last);
        return sb;
    }
}
