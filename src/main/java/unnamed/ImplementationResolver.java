/*
 * Follows a chain of ImplementationProvider wrappers until it reaches a valueMessage, then has
 * that object look up the token.
 */
package unnamed;

public abstract class ImplementationResolver {
    public static Object resolve(ImplementationProvider receiver, ResolveToken token) {
        if (receiver instanceof valueMessage) {
            return ((valueMessage) receiver).lookup(token);
        } else {
            // Returns null when a provider returns itself, which ends self-loops. A null
            // implementation also leads to null, since both instanceof tests fail on null.
            if ((receiver instanceof ImplementationProvider) && (((ImplementationProvider) receiver).getImplementation() != receiver)) {
                Object implementation = ((ImplementationProvider) receiver).getImplementation();
                return resolve((ImplementationProvider) implementation, token);
            } else {
                return null;
            }
        }
    }
}
