/*
 * Implements the AtomicHelper operations with AtomicReferenceFieldUpdater instances on the fields
 * named a and b of Waiter and X, Y and Z of FutureNode. Thread and next-waiter writes use lazySet,
 * an ordered write that other threads may see later. Waiter, listener and value swaps use
 * compare-and-set. The getAndSet methods leave a TOMBSTONE in the field and return what was there
 * before.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReflectionAtomicHelper extends AtomicHelper {
  public static final AtomicReferenceFieldUpdater threadUpdater =
      AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "a");
  public static final AtomicReferenceFieldUpdater nextWaiterUpdater =
      AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "b");
  public static final AtomicReferenceFieldUpdater waitersUpdater =
      AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, Waiter.class, "Z");
  public static final AtomicReferenceFieldUpdater listenersUpdater =
      AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, Listener2.class, "Y");
  public static final AtomicReferenceFieldUpdater valueUpdater =
      AtomicReferenceFieldUpdater.newUpdater(FutureNode.class, Object.class, "X");

  @Override
  public final void lazySetThread(Waiter waiter, Thread newValue) {
    threadUpdater.lazySet(waiter, newValue);
  }

  @Override
  public final void lazySetNext(Waiter waiter, Waiter newValue) {
    nextWaiterUpdater.lazySet(waiter, newValue);
  }

  @Override
  public final boolean casWaiters(FutureNode future, Waiter expect, Waiter update) {
    // Retries while the field still holds expect, so false means another thread stored a different
    // value first, and true means update was stored.
    while (true) {
      if (waitersUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
      if (waitersUpdater.get(future) != expect) {
        return false;
      }
    }
  }

  @Override
  public final boolean casListeners(FutureBase future, Listener2 expect, Listener2 update) {
    while (true) {
      if (listenersUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
      if (listenersUpdater.get(future) != expect) {
        return false;
      }
    }
  }

  @Override
  public final Listener2 getAndSetListeners(FutureBase future) {
    // Swaps in Listener2.TOMBSTONE and returns the previous head, so the caller receives the
    // listeners present at the moment of the swap.
    Listener2 init = Listener2.TOMBSTONE;
    return (Listener2) listenersUpdater.getAndSet(future, init);
  }

  @Override
  public final Waiter getAndSetWaiters(FutureBase future) {
    Waiter init = Waiter.TOMBSTONE;
    return (Waiter) waitersUpdater.getAndSet(future, init);
  }

  @Override
  public final boolean casValue(FutureNode future, Object expect, Object update) {
    // Same retry rule as casWaiters, applied to the X field.
    while (true) {
      if (valueUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
      if (valueUpdater.get(future) != expect) {
        return false;
      }
    }
  }
}
