/*
 * A Function0 whose behavior is chosen by index. Index 0 invokes the delegate as a List and falls
 * back to EmptyItems.INSTANCE on SSLPeerUnverifiedException. Any other index returns the
 * delegate's result cast to Handler.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Handler;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ResultProvider implements Function0 {
   /**
    * Only 0 has its own branch; every other value takes the Handler path.
    */
   public final int index;
   public final Function0 delegate;

   public ResultProvider(int index, Function0 delegate) {
      this.index = index;
      this.delegate = delegate;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      Function0 delegate = this.delegate;
      switch (index) {
         case 0:
            {
               List list;
               try {
                  // lets the checked exception from the delegate be caught here
                  if (false) {
                     throw (SSLPeerUnverifiedException) null;
                  }
                  list = (List) delegate.invoke();
               } catch (SSLPeerUnverifiedException e) {
                  // Only this exception type is replaced by the empty list. Other exceptions from
                  // the delegate, and a failed cast, propagate to the caller.
                  list = EmptyItems.INSTANCE;
               }

               return list;
            }
         default:
            return (Handler) delegate.invoke();
      }
   }
}
