/*
 * Routes text-change callbacks from an edit field to one screen. The mode set at construction
 * decides how target is cast and what gets updated. Modes 0 to 2 act only after a change: 0
 * notifies the chat screen, 1 writes the draft into the companion session's state flow, and 2
 * refilters downloads. Mode 3 forwards both the before and the after events to the host's
 * text-change helper.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import dev.qki.browser.ui.DownloadsActivity;
import dev.qki.browser.ui.ai.ChatGptActivity;
import dev.qki.browser.ui.companion.CompanionChatActivity;

// One watcher class shared by several screens; mode selects which owner the target is.
public final class TextChangeDispatcher implements TextWatcher {
   public final int mode;
   /**
    * Must be the type the mode expects: ChatGptActivity for 0, CompanionChatActivity for 1,
    * DownloadsActivity for 2, and a TextChangeHost for 3. Any other pairing fails the cast inside
    * the callback.
    */
   public final KeyEvent.Callback target;

   private final void onTextInserted(int start, int before, int count, CharSequence text) {
   }

   public TextChangeDispatcher(KeyEvent.Callback target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   private final void onTextDeleted(int start, int before, int count, CharSequence text) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      String text = null;
      switch(this.mode) {
      case 0:
         ((ChatGptActivity)this.target).onInputChanged();
         return;
      case 1: {
         CompanionChatActivity activity = (CompanionChatActivity)this.target;
         CompanionSession session = activity.getSession();
         if (editable != null) {
            text = editable.toString();
         }

         // A null editable becomes an empty draft rather than null.
         String draftText = text == null ? "" : text;
         MutableStateFlow state = session.getState();

         Object current;
         // If another update lands between the read and compareAndSet, the loop rereads and
         // reapplies the draft. A concurrent state change is therefore not overwritten.
         do {
            current = state.getValue();
         } while(!state.compareAndSet(current, ((CompanionUiState)current).withInputText(draftText)));

         return;
      }
      case 2: {
         DownloadsActivity activity = (DownloadsActivity)this.target;
         if (editable != null) {
            text = editable.toString();
         }

         // The query is stored before applyFilter and updateEmptyState so that both see the new
         // text. The menu is invalidated only in search mode.
         activity.searchQuery = text != null ? text : "";
         activity.applyFilter();
         activity.updateEmptyState();
         if (activity.searchMode) {
            activity.invalidateOptionsMenu();
         }

         return;
      }
      case 3:
         ((TextChangeHost)this.target).getTextChangeHelper().onAfterChange();
         return;
      default:
         // Any other mode does nothing after a change.
         return;
      }
   }

   private final void onTextEditApplied(int start, int before, int count, CharSequence text) {
   }

   private final void onTextEditStart(int start, int before, int count, CharSequence text) {
   }

   private final void onEditableChanged(Editable editable) {
   }

   private final void onTextEditEnd(int start, int before, int count, CharSequence text) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      switch(this.mode) {
      // After notifying the helper, mode 3 falls through to the default return. The other modes
      // ignore this event.
      case 3:
         ((TextChangeHost)this.target).getTextChangeHelper().onBeforeChange();
      default:
         return;
      }
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch(this.mode) {
      // Every handled mode ignores the change while it is in progress.
      case 0:
      case 1:
      case 2:
      case 3:
         return;
      default:
         // appcompat SearchView's own watcher: it reads the view's private members (e1, w0, u(), R0...),
         // which no public API reaches; nothing creates this dispatcher for a SearchView.
         throw new UnsupportedOperationException("SearchView's private query watcher");
      }
   }

   private final void onTextCommitted(int start, int before, int count, CharSequence text) {
   }

   private final void onTextPasted(int start, int before, int count, CharSequence text) {
   }

   private final void onTextReplaced(int start, int before, int count, CharSequence text) {
   }
}
