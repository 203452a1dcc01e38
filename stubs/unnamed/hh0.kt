// Stand-in for a library-internal step that f() runs and returns the result of.
package unnamed

fun interface hh0 {
    fun f(): Any?
}
