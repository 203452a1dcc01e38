// Stand-in for a library-internal owner whose m() runs a dp0 block: only the member this code calls.
package unnamed

fun interface zo3 {
    fun m(flag: Boolean, block: dp0): Any?
}
