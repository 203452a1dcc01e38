/*
 * Holds one key handle, created once from the default key factory.
 */
package unnamed;

public final class DefaultKeys {
    public static final KeyHandle emptyKey = KeyFactory.DEFAULT.create("", false);
}
