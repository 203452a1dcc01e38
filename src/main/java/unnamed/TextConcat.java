package unnamed;

/** Small outlined string joins that stand in for Kotlin string templates. */
public final class TextConcat {

    /** Joins the parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** Joins the parts as Java string concatenation does ("null" for null). */
    public static String concat(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }
}
