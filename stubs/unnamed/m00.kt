// Stand-in for CameraX's internal feature-combination query: a holds the session parameters (g) and streams (b), each a list of specs (size a, format b, dynamic range e).
package unnamed

class m00(@JvmField val a: Params) {
    class Params(@JvmField val b: List<Stream>, @JvmField val g: Any?)
    class Stream(@JvmField val a: List<Spec>)
    class Spec(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val e: Any?)
}
