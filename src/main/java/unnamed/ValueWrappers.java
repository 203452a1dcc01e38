/*
 * Boxes a boolean, int or object into a newly created mutable holder, one per call.
 */
package unnamed;

public abstract class ValueWrappers {
    public static final BooleanHolder wrapBoolean(boolean value) {
        BooleanHolder h = new BooleanHolder();
        // The boolean is stored as an int: 1 for true, 0 for false.
        h.value = value ? 1 : 0;
        return h;
    }

    public static final IntHolder wrapInt(int value) {
        IntHolder h = new IntHolder();
        h.value = value;
        return h;
    }

    public static final ObjectHolder wrapObject(Object value) {
        ObjectHolder h = new ObjectHolder();
        h.value = value;
        return h;
    }
}
