/*
 * Builds one Markwon span per create call, with the kind of span fixed by the integer type given
 * at construction. Every theme-based span takes its MarkdownTheme from configuration.first.
 * Headings, links and list items also read per-node values from RenderProps through CoreProps
 * keys, and links take configuration.third as well.
 */
package unnamed;

import android.text.style.StrikethroughSpan;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.RenderProps;
import io.noties.markwon.core.CoreProps.ListItemType;

public final class SpanFactory {
   public final int type;

   public SpanFactory(int type) {
      this.type = type;
   }

   public final Object create(ValueHolder configuration, RenderProps props) {
      switch (this.type) {
         case 0:
            return new ThemeStyledSpan((MarkdownTheme)configuration.first, 0);
         case 1:
            return new CodeSpan((MarkdownTheme)configuration.first);
         case 2:
            return new CodeBlockSpan((MarkdownTheme)configuration.first);
         case 3:
            return new EmphasisSpan(0);
         case 4:
            return new HeadingSpan((MarkdownTheme)configuration.first, (Integer)CoreProps.headingLevel.get(props));
         case 5:
            return new LinkSpan((MarkdownTheme)configuration.first, (String)CoreProps.linkDestination.get(props), (ViewCacheHolder)configuration.third);
         case 6:
            MarkdownTheme theme = (MarkdownTheme)configuration.first;
            Object itemType = CoreProps.listItemType.get(props);
            Object span;
            // Any list item type other than BULLET, including a missing one, takes the ordered
            // branch.
            if (ListItemType.BULLET == itemType) {
               span = new BulletListItemSpan(theme, (Integer)CoreProps.bulletLevel.get(props));
            } else {
               String number = String.valueOf(CoreProps.orderedNumber.get(props));
               // The label is the number, a period and a no-break space, so orderedNumber 3 gives
               // "3." followed by U+00A0; a missing number becomes "null" through String.valueOf.
               String label = number.concat(".\u00a0");
               span = new OrderedListItemSpan(theme, label);
            }

            return span;
         case 7:
            return new StrikethroughSpan();
         case 8:
            return new EmphasisSpan(1);
         // Every type outside 0 to 8 yields the theme-styled span with variant 1, the counterpart
         // of case 0.
         default:
            return new ThemeStyledSpan((MarkdownTheme)configuration.first, 1);
      }
   }
}
