// Stand-in for protobuf-lite's illegal-argument helper: j(message) throws.
package unnamed;

public final class g {
    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }
}
