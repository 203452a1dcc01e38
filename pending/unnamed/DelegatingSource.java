package unnamed;

public final class DelegatingSource implements DataSource {
   public final DataSource delegate;

   public DelegatingSource(DataSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object generate(SuspendFunction2 transform, fl0 continuation) {
      // The transform is wrapped before delegation. getData is passed through unchanged.
      RequestHeaderCoroutine wrapped = new RequestHeaderCoroutine(transform, 0, null);
      return this.delegate.generate(wrapped, continuation);
   }

   @Override
   public final tg1 getData() {
      return this.delegate.getData();
   }
}
