/*
 * Immutable key that pairs an int code with a boolean flag, comparing and hashing by both fields.
 */
package unnamed;

public final class FlagKey {
    public final int code;
    public final boolean flag;

    public FlagKey(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    public static final FlagKey DEFAULT = new FlagKey(0, false);

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && FlagKey.class == obj.getClass() && this.code == ((FlagKey) obj).code && this.flag == ((FlagKey) obj).flag);
    }

    @Override
    public final int hashCode() {
        // Shifts code left and stores flag in the low bit: (3, true) hashes to 7 and (3, false) to
        // 6. Codes differing only in their top bit collide, because the shift drops that bit.
        return (this.code << 1) + (this.flag ? 1 : 0);
    }
}
