/*
 * Shows WebView find-in-page results in the activity's match counter, but only once counting has
 * finished and find mode is active.
 */
package unnamed;

import android.webkit.WebView;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import kotlin.jvm.internal.Intrinsics;

public final class FindResultListener implements WebView.FindListener {
   public final MainActivity activity;

   public FindResultListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
      // Intermediate callbacks are ignored, and only the final count updates the view.
      if (isDoneCounting) {
         MainActivity activity = this.activity;
         if (!activity.isFindActive) {
            return;
         }

         ActivityMainBinding binding = activity.binding;
         if (binding == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         Integer zero = 0;
         String countText;
         // The ordinal is zero-based, so the first of 3 matches passes 1 and 3. With no matches,
         // both values are 0.
         if (numberOfMatches > 0) {
            countText = activity.getString(R.string.find_count, activeMatchOrdinal + 1, numberOfMatches);
         } else {
            countText = activity.getString(R.string.find_count, zero, zero);
         }

         binding.findCountView.setText(countText);
      }
   }
}
