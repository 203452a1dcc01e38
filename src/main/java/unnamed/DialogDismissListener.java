/*
 * Forwards a dialog dismissal to the fragment, passing the fragment's own dialog field rather than
 * the dismissed interface; nothing happens when that field is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final BaseFragment fragment;

   public DialogDismissListener(BaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      BaseFragment target = this.fragment;
      Dialog dialog = target.dialog;
      if(dialog != null) {
         target.onDismiss(dialog);
      }
   }
}
