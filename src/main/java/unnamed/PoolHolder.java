/*
 * Holds one static IntHolder built by ValueWrappers.wrapInt(0).
 */
package unnamed;

public abstract class PoolHolder {
    public static final IntHolder pool = ValueWrappers.wrapInt(0);
}
