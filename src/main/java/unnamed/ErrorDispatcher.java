/*
 * Static helpers build a message and throw one specific exception each. Instance methods serve
 * several callback interfaces, and the kind code set in the constructor picks their behavior. The
 * three constructors that don't take an int ignore their arguments and fix kind to 21, 25 or 20.
 * accept drives an ExecutorService or a PlayerControl, execute notifies a RemoteTarget, and
 * dispatchResult resolves a key or throws. The reuse, codec and script-resume methods answer the
 * same for every kind.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.JSCodeResume;
import org.mozilla.javascript.ScriptOrFn;
import org.mozilla.javascript.Scriptable;

public final class ErrorDispatcher implements EventConsumer, JSCodeResume, ReuseChecker, CodecScoreProvider, RemoteCall, ResultMapper {
   public final int kind;

   public ErrorDispatcher(int kind) {
      this.kind = kind;
   }

   /**
    * None of the arguments are stored; kind 21 makes dispatchResult throw.
    */
   public ErrorDispatcher(String name, int first, int second, TrackSpec spec) {
      this.kind = 21;
   }

   /**
    * Kind 25 reaches the default branch of accept, which seeks to the previous item.
    */
   public ErrorDispatcher(boolean enabled, SessionCommands commands, Bundle extras) {
      this.kind = 25;
   }

   /**
    * Kind 20 makes dispatchResult throw ClassCastException.
    */
   public ErrorDispatcher(String name) {
      this.kind = 20;
   }

   public static void throwNoSuchElement() {
      throw new NoSuchElementException();
   }

   /**
    * Position 5 and limit 3 give the message "position=5, limit=3".
    */
   public static void throwPositionOutOfBounds(int position, int limit) {
      String message = "position=" + position + ", limit=" + limit;
      throw new IndexOutOfBoundsException(message);
   }

   /**
    * The message is prefix followed by the value's string form, so prefix "bad: " and 7 give "bad:
    * 7".
    */
   public static void throwIOException(Object value, String prefix) throws IOException {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(value).toString();
      throw new IOException(message);
   }

   public static void throwIllegalStateWith(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(value).toString();
      throw new IllegalStateException(message);
   }

   /**
    * Parts are appended with no separators, so the prefix and arguments must carry any spacing;
    * the other multi-part helpers behave the same way.
    */
   public static void throwIllegalArgumentPair(Object first, Object second, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(first).append(second).toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwIllegalArgumentWith(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(value).toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwUnsupported(String message) {
      throw new UnsupportedOperationException(message);
   }

   public static void throwIllegalArgumentTriple(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(first).append(second).append(third).toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwIllegalStateQuad(String prefix, Object first, Object second, Object third, Object fourth) {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(first).append(second).append(third).append(fourth).toString();
      throw new IllegalStateException(message);
   }

   /**
    * Finishes a message the caller has started by adding " to " and target, then throws
    * CodedRuntimeException with code 11.
    */
   public static void throwTypeMismatch(StringBuilder builder, Object target) {
      builder.append((Object)" to ");
      builder.append(target);
      String message = builder.toString();
      throw new CodedRuntimeException(message, 11);
   }

   /**
    * Checked and unchecked throwables alike become the cause of a RuntimeException.
    */
   public static void throwUnchecked(Throwable cause) {
      throw new RuntimeException(cause);
   }

   public static void throwIllegalStateTriple(String prefix, Object first, Object second, Object third) {
      StringBuilder builder = new StringBuilder(prefix);
      String message = builder.append(first).append(second).append(third).toString();
      throw new IllegalStateException(message);
   }

   public static void throwIllegalStateChecked(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder = builder.append(value);
      String message = builder.toString();
      throw new IllegalStateException(message.toString());
   }

   @Override
   public void accept(Object target) {
      int kind = this.kind;
      // Kind 13 shuts down an ExecutorService. Kinds 22, 23, 24, 26, 27 and 28 call play, pause,
      // prepare, stop, release and seekToNext, and any other kind seeks to the previous item. The
      // target must be the type its kind casts to, or ClassCastException follows.
      switch (kind) {
         case 13:
            ((ExecutorService)target).shutdown();
            return;
         case 22:
            ((PlayerControl)target).play();
            return;
         case 23:
            ((PlayerControl)target).pause();
            return;
         case 24:
            ((PlayerControl)target).prepare();
            return;
         case 26:
            ((PlayerControl)target).stop();
            return;
         case 27:
            ((PlayerControl)target).release();
            return;
         case 28:
            ((PlayerControl)target).seekToNext();
            return;
         default:
            ((PlayerControl)target).seekToPrevious();
      }
   }

   /**
    * Reports that nothing can be reused, whatever the five arguments are.
    */
   @Override
   public boolean canReuse(int first, int second, int third, int fourth, int fifth) {
      return false;
   }

   /**
    * Returns 1 for codec names starting with OMX.google or c2.android and 0 for all others;
    * "OMX.google.h264.decoder" gives 1.
    */
   @Override
   public int getCodecHardwareKind(Object codec) {
      String name = ((CodecInfo)codec).name;
      return !name.startsWith("OMX.google") && !name.startsWith("c2.android") ? 0 : 1;
   }

   /**
    * Only kind 18 sends the value to the callback; every other kind just fails with
    * NullPointerException when callback is null.
    */
   @Override
   public void execute(RemoteTarget callback, int value) throws RemoteException {
      int kind = this.kind;
      if (kind != 17) {
         if (kind != 18) {
            callback.getClass();
         } else {
            callback.notifyValue(value);
         }
      } else {
         callback.getClass();
      }
   }

   /**
    * Kinds 20 and 21 throw ClassCastException, or NullPointerException on a null source. Every
    * other kind returns source.resolve(key) and ignores index.
    */
   @Override
   public Object dispatchResult(ResultSource source, ResultKey key, int index) {
      int kind = this.kind;
      if (kind != 20 && kind != 21) {
         return source.resolve(key);
      } else {
         source.getClass();
         throw new ClassCastException();
      }
   }

   /**
    * Every kind delegates to JSCodeResume.NULL_RESUMABLE with the same arguments.
    */
   @Override
   public Object resume(Context context, ScriptOrFn function, Object state, Scriptable scope, int operation, Object value) {
      return JSCodeResume.NULL_RESUMABLE.resume(context, function, state, scope, operation, value);
   }
}
