// Stand-in for javax.inject.Provider as camera-pipe's generated code names it: get() hands out the provided object.
package unnamed

fun interface he3 {
    fun get(): Any?
}
