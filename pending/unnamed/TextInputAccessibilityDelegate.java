/*
 * Fills accessibility node info for a text input layout from its edit text, hint, helper text,
 * placeholder, counter and error. Node text is the typed text when present, otherwise the hint
 * (possibly extended with helper text and placeholder), otherwise the placeholder. The hint, error
 * and max length are set alongside, and the delegate from getIconDelegate then adds its own info.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends DelegateCompat {
   public final TextInputLayout inputLayout;

   public TextInputAccessibilityDelegate(TextInputLayout layout) {
      this.inputLayout = layout;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, k3 info) {
       AccessibilityNodeInfo nodeInfo = info.a;
      this.defaultDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
      TextInputLayout layout = this.inputLayout;
      EditText editText = layout.getEditText();
      CharSequence text;
      if (editText != null) {
         text = editText.getText();
      } else {
         text = null;
      }

      CharSequence hint = layout.getHint();
      CharSequence helperText = layout.getHelperText();
      CharSequence error = layout.getError();
      CharSequence placeholderText = layout.getPlaceholderText();
      int maxLength = layout.getCounterMaxLength();
      CharSequence counterOverflow = layout.getCounterOverflowDescription();
      boolean textEmpty = TextUtils.isEmpty(text);
      boolean hintEmpty = TextUtils.isEmpty(hint);
      boolean hintEnabled = layout.z1;
      boolean errorEmpty = TextUtils.isEmpty(error);
      boolean showError = true;
      // showError holds when either the error or the counter overflow description is non-empty.
      if (errorEmpty && TextUtils.isEmpty(counterOverflow)) {
         showError = false;
      }

      String hintText;
      if (!hintEmpty) {
         hintText = hint.toString();
      } else {
         hintText = "";
      }

      CaptionIndicator indicatorViewController = layout.r0;
      // Helper text joins the hint only when all the caption checks pass; e.g. hint "Email" and
      // helper "Required" give "Email, Required".
      if (!TextUtils.isEmpty(helperText) && indicatorViewController.captionState == 2 && indicatorViewController.helperTextView != null && !TextUtils.isEmpty(indicatorViewController.helperText)) {
         if (TextUtils.isEmpty(hintText)) {
            hintText = helperText.toString();
         } else {
            hintText = hintText + ", " + helperText;
         }
      }

      LeadingContentLayout endFrame = layout.i0;
      View endFrameChild = endFrame.labelView;
      // A visible label view is set as the label for this node and traversal follows it; otherwise
      // traversal follows the icon view.
      if (endFrameChild.getVisibility() == 0) {
         nodeInfo.setLabelFor(endFrameChild);
         nodeInfo.setTraversalAfter(endFrameChild);
      } else {
         nodeInfo.setTraversalAfter(endFrame.iconView);
      }

      if (!textEmpty) {
         nodeInfo.setText(text);
      } else if (!TextUtils.isEmpty(hintText)) {
         nodeInfo.setText(hintText);
         // With hintEnabled false and a placeholder present, the placeholder is appended, e.g.
         // hint "Name" and placeholder "First last" give "Name, First last".
         if (!hintEnabled && placeholderText != null) {
            nodeInfo.setText(hintText + ", " + placeholderText);
         }
      } else if (placeholderText != null) {
         nodeInfo.setText(placeholderText);
      }

      if (!TextUtils.isEmpty(hintText)) {
         nodeInfo.setHintText(hintText);
         nodeInfo.setShowingHintText(textEmpty);
      }

      // A max text length is reported only when the text length equals the counter maximum;
      // otherwise -1 is passed.
      int maxChars = -1;
      if (text != null && text.length() == maxLength) {
         maxChars = maxLength;
      }

      nodeInfo.setMaxTextLength(maxChars);
      if (showError) {
         CharSequence text2 = error;
         // The error message wins; the counter overflow description is used only when the error is
         // empty.
         if (errorEmpty) {
            text2 = counterOverflow;
         }

         nodeInfo.setError(text2);
      }

       layout.j0.getIconDelegate().initializeNodeInfo(info);
   }

   @Override
   public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
      super.onPopulateAccessibilityEvent(host, event);
       inputLayout.j0.getIconDelegate().populateEvent(event);
   }
}
