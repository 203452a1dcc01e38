package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import dev.qki.browser.ui.novel.NovelActivity;

/**
 * Result callback for a picked document URI; a null URI means nothing was picked.
 */
public final class NovelPickCallback implements ActivityResultCallback<Uri> {
   public final NovelActivity activity;
   public final int mode;

   public NovelPickCallback(NovelActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Uri result) {
      int currentMode = this.mode;
      Uri uri = (Uri)result;
      // Every nonzero mode imports book sources; mode 0 imports a book file.
      if (currentMode != 0) {
         if (uri != null) {
            NovelViewModel viewModel = this.activity.getViewModel();
            // The import runs in the view model's scope, so it ends when the view model is
            // cleared.
            NovelImportCoroutine2Kt.importSources(viewModel, uri);
         }
      } else {
         if (uri != null) {
            NovelViewModel viewModel = this.activity.getViewModel();
            NovelImportCoroutine2Kt.importNovel(viewModel, uri);
         }
      }
   }
}
