// Stand-in for camera-pipe's internal camera component that carries the feature-combination checker (d).
package unnamed

class sy(@JvmField val d: Checker?) {
    fun interface Checker {
        fun a(params: m00.Params): Any?
    }
}
