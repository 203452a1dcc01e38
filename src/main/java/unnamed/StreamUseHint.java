/*
 * Immutable wrapper around a long whose equality, hash and text all depend on that value alone;
 * two instances holding 3 are equal and both print StreamUseHint(value=3).
 */
package unnamed;

public final class StreamUseHint {

	public final long value;

	public StreamUseHint(final long value) {
		this.value = value;
	}

	public static final boolean isSameValue(long thisVal, long otherVal) {
		long v1 = thisVal;
		long v2 = otherVal;
        return v1 == v2;
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof StreamUseHint) {
			return isSameValue(value, ((StreamUseHint) other).value);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(value);
	}

	@Override
	public final String toString() {
		return "StreamUseHint(value=" + value + ")";
	}
}
