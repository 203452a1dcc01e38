/*
 * Keeps the builder's value, cast to SessionData, as a fixed delegate.
 */
package unnamed;

public final class SessionDataHolder {
    public final SessionData delegate;

    public SessionDataHolder(SessionDataBuilder builder) {
        this.delegate = (SessionData) builder.value;
    }
}
