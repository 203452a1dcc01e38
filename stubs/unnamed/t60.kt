// Stand-in for a camera-pipe internal flow source: h() feeds the given collector.
package unnamed

fun interface t60 {
    fun h(collector: ug1)
}
