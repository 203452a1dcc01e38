/*
 * A clickable text span that runs the supplied callback when tapped and draws its text in one
 * fixed colour.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ColoredClickableSpan extends ClickableSpan {
   public final Function0 action;
   public final int color;

   public ColoredClickableSpan(final int color, final Function0 action) {
      super();
      this.action = action;
      this.color = color;
   }

   @Override
   public final void onClick(View view) {
      this.action.invoke();
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setColor(this.color);
      // Turns off the underline that ClickableSpan draws by default, so the colour is the only
      // visual cue.
      paint.setUnderlineText(false);
   }
}
