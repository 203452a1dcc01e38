// Stand-in for kotlinx atomicfu's AtomicBoolean (a volatile int, 1 for true): only the members this code uses.
package unnamed;

public final class BooleanHolder {
    public volatile int value;
}
