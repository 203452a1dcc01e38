// Stand-in for a library-internal suspend block (variant, completion, function, owner) handed to zo3.m.
package unnamed

import kotlin.coroutines.Continuation

class dp0(
    @JvmField val variant: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val block: Function1<Any?, Any?>,
    @JvmField val owner: zo3,
)
