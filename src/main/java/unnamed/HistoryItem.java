/*
 * Holds an immutable pair of role and content strings and compares them by value. Two items are
 * equal when both strings match, using a null-safe comparison, and hashCode mixes the same two
 * fields, so equal items hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItem {
    public final String role;

    public final String content;

    public HistoryItem(String role, String content) {
        this.role = role;
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryItem)) {
            return false;
        }
        HistoryItem other = (HistoryItem) obj;
        if (!Intrinsics.areEqual(role, other.role)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, other.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes role.hashCode() * 31 + content.hashCode(). Unlike equals, this calls methods on
        // both fields, so both must be non-null here.
        int i = this.role.hashCode() * 31;
        return this.content.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "HistoryItem(role=" + this.role + ", content=" + this.content + ")";
    }
}
