package unnamed;

/** Data-class hashCode helpers under an invented name. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** One data-class hash step for an object field: (hash + value.hashCode()) * multiplier. */
    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends the last value and the closing text to a toString builder. */
    public static String concat(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** Encoder field step: tags and builds the last field. */
    public static com.google.firebase.encoders.FieldDescriptor withTag(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }

    /** Encoder field step: tags and builds the current field, then starts the next one. */
    public static com.google.firebase.encoders.FieldDescriptor.Builder tagAndNext(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder, String nextName) {
        CodeUtils.tagField(tag, builder);
        return com.google.firebase.encoders.FieldDescriptor.builder(nextName);
    }

    /** Encoder field step: tags and builds the last field. */
    public static com.google.firebase.encoders.FieldDescriptor tagAndBuild(int tag, com.google.firebase.encoders.FieldDescriptor.Builder builder) {
        return CodeUtils.tagField(tag, builder);
    }
}
