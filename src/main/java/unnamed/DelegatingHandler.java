/*
 * Wraps a single io_2 delegate. g, h, i and s forward to it, l stores the listener and starts by
 * passing the delegate to x, and w hands each reported timeline to the subclass's consume. Ids,
 * times and window indices pass through unchanged, except period ids, which go through transform.
 */
package unnamed;

public abstract class DelegatingHandler extends li0 {
   public final io_2 delegate;

   public DelegatingHandler(io_2 delegate) {
      this.delegate = delegate;
   }

   public final void dispatch() {
      this.x(null, this.delegate);
   }

   public abstract void consume(td4 timeline);

   @Override
   public final td4 g() {
      return this.delegate.g();
   }

   @Override
   public final nk2 h() {
      return this.delegate.h();
   }

   @Override
   public final boolean i() {
      return this.delegate.i();
   }

   @Override
   public final void l(js0 transferListener) {
      // j and i are assigned before start(), so an overriding start already sees them set.
      this.j = transferListener;
      this.i = oq4.k(null);
      start();
   }

   public void start() {
      dispatch();
   }

   @Override
   public void s(nk2 mediaItem) {
      this.delegate.s(mediaItem);
   }

   @Override
   public final nn2 t(Object id, nn2 mediaPeriodId) {
      return this.transform(mediaPeriodId);
   }

   @Override
   public final long u(long mediaTime, Object id) {
      return mediaTime;
   }

   @Override
   public final int v(int windowIndex, Object id) {
      return windowIndex;
   }

   @Override
   public final void w(Object id, io_2 mediaSource, td4 timeline) {
      this.consume(timeline);
   }

   public nn2 transform(nn2 mediaPeriodId) {
      return mediaPeriodId;
   }
}
