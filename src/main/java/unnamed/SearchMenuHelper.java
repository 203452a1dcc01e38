/*
 * Hides search-like entries in a menu and makes sure the menu holds an item with the helper's own
 * id 1263424305. isSearchItem flags items by a web-search intent action, by a text-processing
 * action aimed at a search-box package, or by title text. ensureSearchItem hides each visible
 * flagged item and then adds its own item with the given title if none is present, reporting
 * whether the menu changed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Collection;
import java.util.Locale;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public abstract class SearchMenuHelper {
   public static final MediaTypeCompanionRef WHITESPACE = new MediaTypeCompanionRef("\\s+");

   public static boolean ensureSearchItem(Menu menu, String title) {
      int size = menu.size();
      boolean removedItem = false;

      for(int i = 0; i < size; i++) {
         MenuItem searchItem = menu.getItem(i);
         // The helper's own item is never hidden; flagged items are hidden rather than removed,
         // and only items that were visible count as a change.
         if (searchItem.getItemId() != 1263424305 && isSearchItem(searchItem)) {
            if (searchItem.isVisible()) {
               searchItem.setVisible(false);
               removedItem = true;
            }
         }
      }

      // Looks through indices 0 until menu.size() for the own id, stopping at the first hit; an
      // empty menu leaves hasSearchItem false.
      Iterable range = RangesKt.until(0, menu.size());
      boolean hasSearchItem = false;
      if (range instanceof Collection && ((Collection)range).isEmpty()) {
         hasSearchItem = false;
      } else {
         IntIterator iterator = (IntIterator)range.iterator();

         do {
            if (!iterator.hasNext()) {
               break;
            }

            if (menu.getItem(iterator.nextInt()).getItemId() == 1263424305) {
               hasSearchItem = true;
               break;
            }
         } while(true);
      }

      if (!hasSearchItem) {
         // The item goes in group 0 with order 2; show-as-action 5 is SHOW_AS_ACTION_IF_ROOM
         // together with SHOW_AS_ACTION_WITH_TEXT.
         MenuItem searchItem = menu.add(0, 1263424305, 2, title);
         searchItem.setShowAsAction(5);
         return true;
      }
      // Returns true when the item was added, otherwise whether any item was hidden.
      return removedItem;
   }

   public static boolean isSearchItem(MenuItem menuItem) {
      // The helper's own item is never treated as a search item, so ensureSearchItem cannot hide
      // it.
      if (menuItem.getItemId() == 1263424305) {
         return false;
      } else {
         Intent intent = menuItem.getIntent();
         String action;
         if (intent != null) {
            action = intent.getAction();
         } else {
            action = null;
         }

         // A WEB_SEARCH action is enough alone; a PROCESS_TEXT action counts only when the target
         // package contains one of the two search-box names, and otherwise falls through to the
         // title checks.
         if (!j22.a(action, "android.intent.action.WEB_SEARCH")) {
            if (j22.a(action, "android.intent.action.PROCESS_TEXT")) {
               ComponentName component = intent.getComponent();
               String packageName;
               if (component != null) {
                  packageName = component.getPackageName();
               } else {
                  packageName = null;
               }

               // A missing component gives an empty name, which contains neither name.
               String normalizedPackage = (packageName == null ? "" : packageName).toLowerCase(Locale.ROOT);
               normalizedPackage.getClass();
               if (StringUtils.contains(normalizedPackage, "googlequicksearchbox", false) || StringUtils.contains(normalizedPackage, "quicksearchbox", false)) {
                  return true;
               }
            }

            CharSequence title = menuItem.getTitle();
            String titleValue = null;
            if (title != null) {
               titleValue = title.toString();
            }

            if (titleValue == null) {
               return false;
            } else {
               String trimmedTitle = StringUtils.trim(titleValue).toString();
               if (trimmedTitle == null) {
                  return false;
               } else {
                  String normalizedTitle = trimmedTitle.toLowerCase(Locale.ROOT);
                  normalizedTitle.getClass();
                  // A title that is empty after trimming never matches.
                  if (normalizedTitle.length() == 0) {
                     return false;
                  } else {
                     // Matches an exact title word, any of several phrases anywhere in the
                     // lowercased title, or a title starting with "search with"; for example,
                     // "Search the Web" lowercases to "search the web" and matches.
                     if (!normalizedTitle.equals("\u641c\u7d22") && !normalizedTitle.equals("search")
                        && !StringUtils.contains(normalizedTitle, "\u641c\u7d22\u7f51\u9875", false)
                        && !StringUtils.contains(normalizedTitle, "\u7f51\u9875\u641c\u7d22", false)
                        && !StringUtils.contains(normalizedTitle, "\u7f51\u7edc\u641c\u7d22", false)
                        && !StringUtils.contains(normalizedTitle, "web search", false)
                        && !StringUtils.contains(normalizedTitle, "search the web", false)
                        && !StringUtils.contains(normalizedTitle, "search web", false)
                        && !StringUtils.contains(normalizedTitle, "search google", false)
                        && !StringUtils.contains(normalizedTitle, "search bing", false)
                        && !StringUtils.contains(normalizedTitle, "search yahoo", false)
                        && !TextUtils2.startsWith(normalizedTitle, "search with", false)) {
                        // A title failing every phrase still matches when it contains both of the
                        // first two listed strings and not the third.
                        if (StringUtils.contains(normalizedTitle, "\u7528", false)
                           && StringUtils.contains(normalizedTitle, "\u641c\u7d22", false)
                           && !StringUtils.contains(normalizedTitle, "\u7ffb\u8bd1", false)) {
                           return true;
                        } else {
                           return false;
                        }
                     } else {
                        return true;
                     }
                  }
               }
            }
         } else {
            return true;
         }
      }
   }

}
