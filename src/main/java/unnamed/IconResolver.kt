package unnamed

import java.util.UUID

object IconResolver {
    /** A fresh id for one client event (an impression or an article open). */
    @JvmStatic
    fun newEventId(): String = UUID.randomUUID().toString()
}
