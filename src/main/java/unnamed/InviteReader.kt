package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first

/** Reads the invite code kept from the invite link (PreferenceKeys.PENDING_INVITE). */
object InviteReader {
    class Payload(val code: String)

    /** The pending invite, or null when none is kept. */
    suspend fun read(context: Context): Payload? {
        val code = context.dataStore.data.first()[PreferenceKeys.PENDING_INVITE].orEmpty().trim()
        return if (code.isEmpty()) null else Payload(code)
    }
}
