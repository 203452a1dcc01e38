/*
 * Holds one shared lock object and one shared ObjectPool as static constants.
 */
package unnamed;

public abstract class Sentinels {
    public static final Object LOCK = new Object();
    public static final ObjectPool POOL = new ObjectPool();
}
