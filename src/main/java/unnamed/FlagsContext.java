/*
 * Immutable pair of an Android Context and a nullable override supplier, with value-based equals,
 * hashCode and toString.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final Supplier2 hermeticFileOverrides;

    public FlagsContext(Context context, Supplier2 supplier) {
        this.context = context;
        this.hermeticFileOverrides = supplier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof FlagsContext) {
                FlagsContext alarmProto = (FlagsContext) obj;
                // The context is compared with equals directly, while the supplier comparison is
                // null-safe, so two null suppliers match.
                return this.context.equals(alarmProto.context) && (this.hermeticFileOverrides != null ? this.hermeticFileOverrides.equals(alarmProto.hermeticFileOverrides) : alarmProto.hermeticFileOverrides == null);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, with a null supplier contributing 0, so equal
        // instances hash alike.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        return (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode()) ^ hashCode;
    }

    @Override
    public final String toString() {
        String valueOf = this.context.toString();
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // The 45 is the two label lengths, 21 for the opening label and 24 for the supplier label,
        // and the 1 is the closing brace.
        return new StringBuilder(valueOf.length() + 45 + valueOf2.length() + 1).append("FlagsContext{context=").append(valueOf).append(", hermeticFileOverrides=").append(valueOf2).append("}").toString();
    }
}
