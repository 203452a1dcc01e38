/*
 * Immutable value pairing a supported flag and an index with a Range and a Rational step. It is
 * compared, hashed and printed over all four fields.
 */
package unnamed;

import android.util.Range;
import android.util.Rational;

public final class EvCompValue {
	public final int index;
	public final boolean supported;
	public final Range range;
	
	public final Rational step;
	
	public EvCompValue(boolean supported, int index, Range range, Rational step) {
		this.supported = supported;
		this.index = index;
		this.range = range;
		this.step = step;
	}
	
	@Override
	public final boolean equals(Object object) {
		// The same reference is equal at once. Otherwise the type, supported and index must match,
		// and range and step must match by equals.
		if (this != object) {
			EvCompValue value;
			if (!(object instanceof EvCompValue) ||
					this.supported != (value = (EvCompValue)object).supported ||
					this.index != value.index ||
					!this.range.equals(value.range)) return false;
			
			if (!this.step.equals(value.step))
				return false;
		}
		return true;
	}
	
	@Override
	public final int hashCode() {
		// Combines the fields in the same order as equals with a multiplier of 31, so equal values
		// hash alike.
		int result = (Boolean.hashCode(this.supported)) * 31;
		int mixed = CodeUtils.hashInt(this.index, result, 31);
		result = (mixed + this.range.hashCode()) * 31;
		result += this.step.hashCode();
		return result;
	}
	
	@Override
	public final String toString() {
		// Prints like EvCompValue(supported=true, index=0, range=[-2, 2], step=1/3).
		StringBuilder builder = new StringBuilder("EvCompValue(supported=");
		builder.append(this.supported);
		builder.append(", index=");
		builder.append(this.index);
		builder.append(", range=");
		builder.append(this.range);
		Object value = this.step;
		builder.append(", step=");
		builder.append(value);
		builder.append(')');
		return builder.toString();
	}
}
