// Stand-in for the Measurement SDK's boolean-flag group implementation (firebase-analytics is not served).
package unnamed;

public class ProvidedInstance extends BooleanFlags {
}
