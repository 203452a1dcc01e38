// Stand-in for the Measurement SDK's flag source (firebase-analytics is not served): only the member the
// library copies in unnamed call; it hands out the same flag factory.
package unnamed;

public final class FlagSource {
    public static final FlagFactory factory = FlagFactory.instance;
}
