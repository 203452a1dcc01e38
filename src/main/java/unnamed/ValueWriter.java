/*
 * Contract for writing values out: booleans, ints, longs, doubles and strings, keyed fields,
 * encoders for structures, and a flush.
 */
package unnamed;

public interface ValueWriter
{
    public void writeField(FieldKey key, Object value);

    public StructureEncoder createEncoder(StructureDescriptor type);

    public void flush();

    public void writeBoolean(boolean element);
    
    public void writeInt(int element);
    
    public void writeLong(long element);
    
    /**
     * Method for writing 64-bit floating point numbers.
     */
    public void writeDouble(double element);

    public void writeString(String element);
}
