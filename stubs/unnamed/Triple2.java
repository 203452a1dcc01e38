// Stand-in for DataStore's internal Data<T> state (a read value, its hash code and the version it was read at):
// only the members this code calls.
package unnamed;

public final class Triple2 extends Result<Object> {
    public final Object value;
    public final int hashCode;

    public Triple2(Object value, int hashCode, int version) {
        super(version);
        this.value = value;
        this.hashCode = hashCode;
    }
}
