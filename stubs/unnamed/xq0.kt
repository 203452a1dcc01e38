// Stand-in for DataStore's internal DataStoreImpl as the library copy names it, kept in memory: state cell h, runner c(), read reset f(), update handler d().
package unnamed

import kotlinx.coroutines.completeWith

class xq0 {
    @JvmField val h = Cell(tm4())

    class Cell(@JvmField var state: Any) {
        fun T(): Any = state
    }

    fun c(): xq0 = this

    suspend fun c(step: vq0): Any? = step.run()

    /** Clears a failed read so the next step reads from the start. */
    fun f() {
        h.state = np0(null, 0)
    }

    suspend fun d(update: ip2) {
        update.ack.completeWith(runCatching { c(vq0(this, update.d, update.a, null)) })
    }
}
