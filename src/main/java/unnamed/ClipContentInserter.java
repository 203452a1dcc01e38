package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;

public final class ClipContentInserter {

  /**
   * Inserts text or styled text from {@code payload} into the {@code targetView}, using the
   * current selection as the insertion point. The first item clobbers any selected text, but
   * subsequent items are added in new lines.
   */
  public static ReceivePayload insertClipContent(
      EditTextTarget targetView, ReceivePayload payload) {
    if (Log.isLoggable("ReceiveContent", Log.DEBUG)) Log.d("ReceiveContent", "onReceive: " + payload);
    ClipPayload clipPayload = payload.clipPayload;
    // Payloads whose source is 2 are returned unchanged. Every other payload is consumed here, and
    // null is returned.
    if (clipPayload.getSource() == 2) {
      return payload;
    }
    ClipData clip = clipPayload.getClipData();
    int flags = clipPayload.getFlags();
    Editable editable = (Editable) targetView.getText();
    Context context = targetView.getContext();
    boolean firstItem = true;
    for (int i = 0; i < clip.getItemCount(); i++) {
      ClipData.Item item = clip.getItemAt(i);
      CharSequence itemText;
      // Flag bit 1 requests plain text.
      if ((flags & 1) != 0) {
        CharSequence text = item.coerceToText(context);
        // Converting to String drops all spans, so plain-text mode never carries styling into the
        // field.
        itemText = (text instanceof Spanned) ? text.toString() : text;
      } else {
        itemText = item.coerceToStyledText(context);
      }
      if (itemText == null) {
        continue;
      }
      if (firstItem) {
        // Clobber any selected text.
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Selection.getSelectionStart/End return -1 when there is no selection, and start may
        // follow end in a backward selection. Ordering and clamping to 0 handles both cases. For
        // example, (-1, -1) becomes replace(0, 0), an insert at the start.
        int startIndex = Math.max(0, Math.min(selStart, selEnd));
        int endIndex = Math.max(0, Math.max(selStart, selEnd));
        // The cursor is collapsed to the end of the range before replacing, so it follows the
        // inserted text. Later items then land after it.
        Selection.setSelection(editable, endIndex);
        editable.replace(startIndex, endIndex, itemText);
        firstItem = false;
      } else {
        // Each item after the first goes on its own line at the current cursor.
        editable.insert(Selection.getSelectionEnd(editable), "\n");
        editable.insert(Selection.getSelectionEnd(editable), itemText);
      }
    }
    return null;
  }
}
