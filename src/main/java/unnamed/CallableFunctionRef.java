/*
 * Base for Kotlin function references, passing arity, receiver, owner class, name, signature and
 * flags unchanged to kotlin.jvm.internal.FunctionReference.
 */
package unnamed;

public abstract class CallableFunctionRef extends kotlin.jvm.internal.FunctionReference {
   /**
    * Passes kotlin.jvm.internal.CallableReference.NO_RECEIVER as the receiver; the other constructor takes one
    * explicitly.
    */
   public CallableFunctionRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, signature, flags);
   }

   /**
    * This form is for bound references, where receiver is the object the reference is bound to.
    */
   public CallableFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }
}
