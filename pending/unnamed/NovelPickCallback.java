package unnamed;

import android.net.Uri;

import dev.qki.browser.ui.novel.NovelActivity;

/**
 * Result callback for a picked document URI; a null URI means nothing was picked.
 */
public final class NovelPickCallback implements n5 {
   public final NovelActivity activity;
   public final int mode;

   public NovelPickCallback(NovelActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void a(Object result) {
      int currentMode = this.mode;
      Uri uri = (Uri)result;
      // Every nonzero mode starts the import coroutine with argument 1; mode 0 uses 0.
      if (currentMode != 0) {
         if (uri != null) {
            BookViewModel viewModel = this.activity.getViewModel();
            // The coroutine runs in the view model's scope, so it ends when the view model is
            // cleared.
            hy5.c(oe5.a(viewModel), null, null, new NovelImportCoroutine2(viewModel, uri, null, 1), 3);
         }
      } else {
         if (uri != null) {
            BookViewModel viewModel = this.activity.getViewModel();
            hy5.c(oe5.a(viewModel), null, null, new NovelImportCoroutine2(viewModel, uri, null, 0), 3);
         }
      }
   }
}
