/*
 * Holds one shared lock object and two volatile Cache references.
 */
package unnamed;

public abstract class Locks {
    public static final Object lock = new Object();
    public static volatile Cache instance;
    public static volatile Cache instanceCompat;
}
