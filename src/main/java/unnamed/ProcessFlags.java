/*
 * Holds a single static Boolean, which is null until some code sets it.
 */
package unnamed;

public abstract class ProcessFlags {
    public static Boolean cachedFlag;
}
