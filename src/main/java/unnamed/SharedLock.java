/*
 * Provides one shared Object to synchronize on, created when the class loads.
 */
package unnamed;

public abstract class SharedLock {

    public static final Object LOCK = new Object();
}
