/*
 * Holds a shared IntHolder created by ValueWrappers.wrapInt with the value 0.
 */
package unnamed;

public abstract class Zeros {
    public static final IntHolder ZERO = ValueWrappers.wrapInt(0);

}
