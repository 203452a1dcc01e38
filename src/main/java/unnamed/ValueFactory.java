/*
 * Contract for making Value objects and reporting values and readiness.
 */
package unnamed;

public interface ValueFactory {
    Value[] getValues();

    boolean isReady();

    Value newFloatValue(float value);

    Value newIntArrayValue(int[] value);

    Value newValue();
}
