// Stand-in for a library-internal owner whose j() gives a factory that turns a list into an hh0 step.
package unnamed

fun interface bw0 {
    fun j(): Factory

    fun interface Factory {
        fun f(list: List<*>): Any?
    }
}
