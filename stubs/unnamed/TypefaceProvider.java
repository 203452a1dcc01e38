// Stand-in for androidx.core's TypefaceCompat implementation holder: only the members this code calls.
package unnamed;

public final class TypefaceProvider {
    public static final TypefaceImpl impl = new TypefaceImpl();
}
