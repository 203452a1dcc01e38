/*
 * Decorates another DataSource so that every request reaches the delegate, with generate handing
 * it an adapted version of the caller's transform.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import coil.decode.DataSource;

public final class DelegatingSource implements DataSource {
   public final DataSource delegate;

   public DelegatingSource(DataSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object generate(Function2 transform, Continuation continuation) {
      // The transform is wrapped before delegation. getData is passed through unchanged.
      RequestHeaderCoroutine wrapped = new RequestHeaderCoroutine(transform, 0, null);
      // The delegate's Object result is returned unchanged, so Kotlin's suspension signal passes
      // straight back and the caller suspends or resumes exactly as the delegate does.
      return this.delegate.generate(wrapped, continuation);
   }

   @Override
   public final Flow getData() {
      return this.delegate.getData();
   }
}
