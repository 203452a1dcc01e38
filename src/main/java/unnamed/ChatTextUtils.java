/*
 * Prepares user and assistant text for requests in three ways: it cuts text to a code-point limit,
 * estimates a token budget for each task, and trims a role/content history to a size cap.
 * trimHistory calls truncateCodePoints on each entry and uses joinTexts to measure the whole
 * history. tokenBudget reports each rejection through BudgetErrors and then returns 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatTextUtils {
   /**
    * Counts and copies code points rather than chars, so a surrogate pair is never split. A limit
    * of 0 or less returns the normalized text unchanged. Example: a limit of 3 on a 5-code-point
    * string copies the first 3 code points.
    */
   public static String truncateCodePoints(int maxCodePoints, String text) {
      String normalized = Checks.normalizeText(text, text);
      if (maxCodePoints > 0) {
         int length = normalized.length();
         int offset = 0;
         if (normalized.codePointCount(0, length) > maxCodePoints) {
            StringBuilder builder = new StringBuilder();
            int count = 0;
            int codePoint;
            for (; offset < normalized.length() && count < maxCodePoints; offset += Character.charCount(codePoint), count++) {
               codePoint = normalized.codePointAt(offset);
               builder.appendCodePoint(codePoint);
            }
            return builder.toString();
         }
      }

      return normalized;
   }

   /**
    * Returns 0 after reporting an error code; otherwise it returns a positive budget. Image
    * requests accept 1 to 2000 code points and always get 20000. An attachment with no text counts
    * as 8 code points.
    */
   public static int tokenBudget(String task, String text, String system, boolean hasAttachment) {
      String trimmed = StringUtils.trim(text).toString();
      int count = trimmed.codePointCount(0, trimmed.length());
      if (task.equals("image")) {
         if (count > 0) {
            if (count <= 2000) {
               return 20000;
            }
            BudgetErrors.report("too_long");
            return 0;
         }
         BudgetErrors.report("empty");
         return 0;
      }

      if (count <= 0 && !hasAttachment) {
         BudgetErrors.report("empty");
         return 0;
      }

      if (count == 0 && hasAttachment) {
         count = 8;
      }

      boolean isChat = task.equals("chat");
      int budget = 1;
      if (isChat) {
         if (count <= 4000) {
            String systemText = StringUtils.trim(system).toString();
            // Roughly four code points per token on top of a fixed base.
            int estimate = (systemText.codePointCount(0, systemText.length()) + count + 3) / 4 + 2048;
            // Example: a system text of 10 and a text of 30 code points give (10+30+3)/4 + 2048 =
            // 10 + 2048 = 2058, and 6058 with an attachment.
            if (estimate >= 1) {
               budget = estimate;
            }
            return hasAttachment ? budget + 4000 : budget;
         }
         BudgetErrors.report("too_long");
         return 0;
      }

      if (task.equals("summarize")) {
         if (count <= 8000) {
            // Adding 3 makes the division by 4 round up. For example, 8000 code points give 8003/4
            // + 2048 = 2000 + 2048 = 4048.
            count += 3;
            int estimate = count / 4 + 2048;
            if (estimate < 1) {
               return 1;
            }
            return estimate;
         }
         BudgetErrors.report("too_long");
         return 0;
      }

      BudgetErrors.report("task");
      return 0;
   }

   public static String joinTexts(List messages) {
      return CollectionUtils.join(messages, "", null, null, new ActionDispatcher(14), 30);
   }

   /**
    * Keeps only entries whose trimmed role is user or assistant, with each content cut to 800 code
    * points; an entry whose cut content is empty is dropped. It then keeps the last 12 entries and
    * drops the oldest until the joined text is at most 2500 code points.
    */
   public static List trimHistory(ArrayList items) {
      ArrayList kept = new ArrayList<>();
      List history = kept;
      int size = items.size();
      int i = 0;
      while (i < size) {
         Object item = items.get(i);
         i++;
         Pair2 pair = (Pair2)item;
         String role = (String)pair.first;
         String content = (String)pair.second;
         String trimmedRole = StringUtils.trim(role).toString();
         boolean isUser = j22.a(trimmedRole, "user");
         Pair2 entry = null;
         if (isUser || j22.a(trimmedRole, "assistant")) {
            String truncated = truncateCodePoints(800, content);
            if (truncated.length() != 0) {
               entry = new Pair2(trimmedRole, truncated);
            }
         }

         if (entry != null) {
            kept.add(entry);
         }
      }

      if (kept.size() > 12) {
         history = CollectionUtils.lastItems(12, kept);
      }

      // Drop entries until the joined text fits or only one is left.
      while (true) {
         String joined = joinTexts(history);
         if (joined.codePointCount(0, joined.length()) <= 2500 || history.size() <= 1) {
            break;
         }
         history = CollectionUtils.dropFirst(history);
      }

      // A single remaining entry can still exceed 2500 code points, so its content alone is
      // truncated to 2500 and returned in a one-element list.
      if (history.size() == 1) {
         String joined = joinTexts(history);
         if (joined.codePointCount(0, joined.length()) > 2500) {
            Object role = ((Pair2)history.get(0)).first;
            String truncated = truncateCodePoints(2500, (String)((Pair2)history.get(0)).second);
            return SingletonList.of(new Pair2(role, truncated));
         }
      }

      return history;
   }
}
