/*
 * Single-method contract for supplying an int value on demand.
 */
package unnamed;

public interface IntValueProvider{
    int getValue();
}
