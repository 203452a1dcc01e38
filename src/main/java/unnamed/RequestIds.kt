package unnamed

import java.util.UUID

/** Client request ids, unique per request, so the server can drop a repeated submission. */
object RequestIds {
    @JvmStatic
    fun next(): String = UUID.randomUUID().toString()
}
