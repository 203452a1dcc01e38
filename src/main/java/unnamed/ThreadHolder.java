/*
 * An event loop whose getThread returns the thread passed in at construction.
 */
package unnamed;

public final class ThreadHolder extends DelayedEventLoop {
   public final Thread thread;

   public ThreadHolder(Thread thread) {
      this.thread = thread;
   }

   @Override
   public final Thread getThread() {
      return thread;
   }
}
