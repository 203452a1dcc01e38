package unnamed;

/** Compiler-made StringBuilder chains (data-class toString) under an invented name. */
public final class CodeUtils {

    /** Appends value, label, nextValue, nextLabel in that order. */
    public static void appendPairs(StringBuilder sb, String value, String label, String nextValue, String nextLabel) {
        sb.append(value);
        sb.append(label);
        sb.append(nextValue);
        sb.append(nextLabel);
    }

    /** Appends value, label, intValue, nextLabel in that order. */
    public static void appendWithInt(StringBuilder sb, String value, String label, int intValue, String nextLabel) {
        sb.append(value);
        sb.append(label);
        sb.append(intValue);
        sb.append(nextLabel);
    }

    /** Appends label, value, nextLabel, nextValue in that order. */
    public static void appendTwoFields(StringBuilder sb, String label, String value, String nextLabel, String nextValue) {
        sb.append(label);
        sb.append(value);
        sb.append(nextLabel);
        sb.append(nextValue);
    }

    /** A data-class hashCode step: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Same step as hashBoolean: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int combine(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /** Same step as hashBoolean: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return hashBoolean(hash, multiplier, value);
    }

    /** A data-class hashCode step for an int field: (hash + value) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** Same chain as appendPairs: value, label, nextValue, nextLabel. */
    public static void appendFields(StringBuilder sb, String value, String label, String nextValue, String nextLabel) {
        appendPairs(sb, value, label, nextValue, nextLabel);
    }
}
