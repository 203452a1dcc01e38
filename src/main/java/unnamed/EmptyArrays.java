/*
 * Holds one shared zero-length Element array for use wherever an empty array is needed.
 */
package unnamed;

public abstract class EmptyArrays {

    public static final Element[] EMPTY_ARRAY = new Element[0];
}
