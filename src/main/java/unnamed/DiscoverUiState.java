/*
 * Immutable snapshot of the discover screen: loading and refresh flags, the item list, a paging
 * cursor, an error, an empty flag, and submission status with its message. New states come from
 * the primary constructor or from copy, which uses a bit mask to keep chosen fields of an old
 * state. equals, hashCode and toString cover all eight fields. The constructor rejects null only
 * for items and nextCursor.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoverUiState {
    public final boolean empty;
    public final String error;
    public final List items;
    public final boolean loading;
    public final String nextCursor;
    public final boolean refreshing;
    public final boolean submitting;
    public final String submitMessage;

    /**
     * Bit 4 replaces the list with EmptyList and bit 8 replaces the cursor with "", so a null
     * argument is accepted when its bit is set. All flags start false, and error and submitMessage
     * start null; for example n = 12 yields an empty initial state.
     */
    public DiscoverUiState(String string2, int n, List list) {
        this(false, false, (n & 4) != 0 ? EmptyList.INSTANCE : list, (n & 8) != 0 ? "" : string2, null, false, false, null);
    }

    public DiscoverUiState(boolean bl, boolean bl2, List list, String string2, String string3, boolean bl3, boolean bl4, String string4) {
        // getClass throws NullPointerException for a null list or cursor, so they are rejected
        // before any field is set.
        list.getClass();
        string2.getClass();
        this.loading = bl;
        this.refreshing = bl2;
        this.items = list;
        this.nextCursor = string2;
        this.error = string3;
        this.empty = bl3;
        this.submitting = bl4;
        this.submitMessage = string4;
    }

    /**
     * Each set bit in n keeps that field from state and ignores the matching argument: 1 loading,
     * 2 refreshing, 4 items, 8 nextCursor, 0x10 error, 0x20 empty, 0x40 submitting, 0x80
     * submitMessage. For example n = 0xFE takes only loading from the arguments, while n = 0
     * builds the state entirely from the arguments.
     */
    public static DiscoverUiState copy(DiscoverUiState state, boolean bl, boolean bl2, List list, String string2, String string3, boolean bl3, boolean bl4, String string4, int n) {
        boolean loading = (n & 1) != 0 ? state.loading : bl;
        boolean refreshing = (n & 2) != 0 ? state.refreshing : bl2;
        List items = (n & 4) != 0 ? state.items : list;
        String nextCursor = (n & 8) != 0 ? state.nextCursor : string2;
        String error = (n & 0x10) != 0 ? state.error : string3;
        boolean empty = (n & 0x20) != 0 ? state.empty : bl3;
        boolean submitting = (n & 0x40) != 0 ? state.submitting : bl4;
        String submitMessage = (n & 0x80) != 0 ? state.submitMessage : string4;
        // The null checks run after the keep-or-replace choice, so a null argument passes whenever
        // its bit keeps the old value.
        state.getClass();
        items.getClass();
        nextCursor.getClass();
        return new DiscoverUiState(loading, refreshing, items, nextCursor, error, empty, submitting, submitMessage);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DiscoverUiState)) {
            return false;
        }
        object = (DiscoverUiState)object;
        if (this.loading != ((DiscoverUiState)object).loading) {
            return false;
        }
        if (this.refreshing != ((DiscoverUiState)object).refreshing) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, ((DiscoverUiState)object).items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextCursor, ((DiscoverUiState)object).nextCursor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, ((DiscoverUiState)object).error)) {
            return false;
        }
        if (this.empty != ((DiscoverUiState)object).empty) {
            return false;
        }
        if (this.submitting != ((DiscoverUiState)object).submitting) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submitMessage, ((DiscoverUiState)object).submitMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order loading, refreshing, items, nextCursor, error, empty,
        // submitting, submitMessage, with 31 passed at each step. A null error or submitMessage
        // adds 0, which keeps the hash consistent with equals treating two nulls as equal.
        int result = StringHashCombiner.combine(ObjectHashCombiner.combine(CodeUtils.hashBoolean(Boolean.hashCode(this.loading) * 31, 31, this.refreshing), 31, this.items), 31, this.nextCursor);
        String error = this.error;
        int result2 = CodeUtils.hashBoolean(CodeUtils.hashBoolean((result + (error == null ? 0 : error.hashCode())) * 31, 31, this.empty), 31, this.submitting);
        String submitMessage = this.submitMessage;
        return result2 + (submitMessage != null ? submitMessage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String string2 = "DiscoverUiState(loading=" + this.loading + ", refreshing=" + this.refreshing + ", items=" + this.items + ", nextCursor=" + this.nextCursor + ", error=" + this.error + ", empty=" + this.empty + ", submitting=" + this.submitting + ", submitMessage=" + this.submitMessage + ")";
        return string2;
    }
}
