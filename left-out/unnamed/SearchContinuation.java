// Left out of the build: the compiled resume frame of a suspend AppDatabase2.search(); no AppDatabase2 (nor any class with those
// members) exists in the tree or in a jar, so the owner method exists nowhere; nothing creates the frame.
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for AppDatabase2.search; the suspended call keeps its progress in label and
 * its resumed value in result.
 */
public final class SearchContinuation extends ContinuationImpl {
   public List field;
   public Object result;
   public int label;
   public final AppDatabase2 outer;

   public SearchContinuation(AppDatabase2 outer, ContinuationImpl completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumed call, so search reuses this object instead of
      // wrapping a new one.
      this.label |= Integer.MIN_VALUE;
      return this.outer.search(this);
   }
}
