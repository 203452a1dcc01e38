/*
 * Gets, sets and compares one of four view properties, picked by variant: 0 and any unlisted value
 * hold Booleans, 1 and 2 hold CharSequences, read and written through ViewPropertyUtils or
 * ViewCompatHelper. All three methods switch on the same variant, so a value read by getValue is
 * cast to the same type in setValue and compared the same way in isSameValue. The ViewIterator
 * fields given to the constructor are passed through untouched.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends ViewIterator {
   public final int variant;

   /**
    * The superclass gets 0, and then the inherited index, holder, expectedModCount and lastIndex
    * fields are overwritten directly; variant is the only state this class adds.
    */
   public ViewPropertyAccessor(int index, Class holder, int expectedModCount, int lastIndex, int variant) {
      super(0);
      this.index = index;
      this.holder = holder;
      this.expectedModCount = expectedModCount;
      this.lastIndex = lastIndex;
      this.variant = variant;
   }

   @Override
   public final Object getValue(View view) {
      switch(this.variant) {
      case 0:
         return ViewPropertyUtils.getBoolean(view);
      case 1:
         return ViewPropertyUtils.getText(view);
      case 2:
         return ViewCompatHelper.getStateDescription(view);
      default:
         return ViewPropertyUtils.getFlag(view);
      }
   }

   @Override
   public final void setValue(View view, Object value) {
      // Casts value to the type its variant uses, so a value of the wrong type throws
      // ClassCastException, while null passes through to the setter.
      switch(this.variant) {
      case 0:
         ViewPropertyUtils.setBoolean(view, (Boolean)value);
         break;
      case 1:
         ViewPropertyUtils.setText(view, (CharSequence)value);
         break;
      case 2:
         ViewCompatHelper.setStateDescription(view, (CharSequence)value);
         break;
      default:
         ViewPropertyUtils.setFlag(view, (Boolean)value);
      }
   }

   // Returns true when the two values differ.
   @Override
   public final boolean isSameValue(Object first, Object second) {
      // Boolean variants treat null as false, so null against false gives false; text variants use
      // TextUtils.equals, where two nulls count as equal, so both return false.
      switch(this.variant) {
      case 0: {
         Boolean firstFlag = (Boolean)first;
         Boolean secondFlag = (Boolean)second;
         boolean firstValue = firstFlag != null && firstFlag;
         boolean secondValue = secondFlag != null && secondFlag;
         return (firstValue == secondValue) ^ true;
      }
      case 1:
         return TextUtils.equals((CharSequence)first, (CharSequence)second) ^ true;
      case 2:
         return TextUtils.equals((CharSequence)first, (CharSequence)second) ^ true;
      default: {
         Boolean firstFlag = (Boolean)first;
         Boolean secondFlag = (Boolean)second;
         boolean firstValue = firstFlag != null && firstFlag;
         boolean secondValue = secondFlag != null && secondFlag;
         return (firstValue == secondValue) ^ true;
      }
      }
   }
}
