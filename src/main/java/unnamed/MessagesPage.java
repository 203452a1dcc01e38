/*
 * Holds one page of messages with a flag for whether more exist and an optional next-before id.
 * Equality, hashing and the text form are all based on these three values.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesPage {
   public final ArrayList messages;
   public final boolean hasMore;
   public final Long nextBeforeId;

   public MessagesPage(ArrayList messages, boolean hasMore, Long nextBeforeId) {
      this.messages = messages;
      this.hasMore = hasMore;
      this.nextBeforeId = nextBeforeId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MessagesPage) {
            MessagesPage page = (MessagesPage)other;
            // nextBeforeId is compared with a null-safe equality, so two pages with null ids are
            // equal when the other fields match.
            if (this.messages.equals(page.messages) && this.hasMore == page.hasMore && Intrinsics.areEqual(this.nextBeforeId, page.nextBeforeId)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the messages hash times 31 with hasMore through CodeUtils.combine, then adds the
      // nextBeforeId hash, or 0 when it is null.
      int hash = CodeUtils.combine(this.messages.hashCode() * 31, 31, this.hasMore);
      Long beforeId = this.nextBeforeId;
      int beforeIdHash;
      if (beforeId == null) {
         beforeIdHash = 0;
      } else {
         beforeIdHash = beforeId.hashCode();
      }

      return hash + beforeIdHash;
   }

   @Override
   public final String toString() {
      return "MessagesPage(messages=" + this.messages + ", hasMore=" + this.hasMore + ", nextBeforeId=" + this.nextBeforeId + ")";
   }
}
