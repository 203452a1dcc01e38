// Stand-in for a library-internal singleton (rl2.a) whose q() hands a list on to a gq0 receiver.
package unnamed

fun interface rl2 {
    fun q(list: List<*>, receiver: gq0)

    companion object {
        @JvmField
        val a: rl2 = rl2 { _, _ -> }
    }
}
