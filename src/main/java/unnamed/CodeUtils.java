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

    /** A data-class hashCode step: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Same chain as appendPairs: value, label, nextValue, nextLabel. */
    public static void appendFields(StringBuilder sb, String value, String label, String nextValue, String nextLabel) {
        appendPairs(sb, value, label, nextValue, nextLabel);
    }
}
