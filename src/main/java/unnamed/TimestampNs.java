/*
 * Immutable wrapper around a long with value-based equals and hashCode; toString and the static
 * format both render "TimestampNs(value=N)", the static form working without an instance.
 */
package unnamed;

public final class TimestampNs {

    public final long value;

    public TimestampNs(long value) {
        this.value = value;
    }

    public static String format(long value) {
        return "TimestampNs(value=" + value + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TimestampNs) && this.value == ((TimestampNs) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return format(this.value);
    }
}
