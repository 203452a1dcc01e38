// Stand-in for camera-pipe's internal component registry: lock c, closed flag d, and a (its slot w holds the sy component).
package unnamed

import java.util.concurrent.atomic.AtomicReference

class r10(@JvmField val a: Slots) {
    @JvmField val c = Any()
    @JvmField var d = false

    class Slots {
        @JvmField val w = AtomicReference<Any?>()
    }
}
