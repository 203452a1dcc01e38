/*
 * True when host equals domain or ends with a dot plus domain.
 */
package unnamed;

public abstract class DomainMatcher {
    public static boolean matchesDomain(String host, String domain) {
        domain.getClass();
        return host.equals(domain) || TextUtils2.endsWith(host, ".".concat(domain), false);
    }
}
