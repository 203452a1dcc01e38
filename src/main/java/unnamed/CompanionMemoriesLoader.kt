/*
 * Loads companion memories into CompanionMemoriesActivity. A token comes from the activity's
 * settings repository on the IO dispatcher, and memories are fetched with it, also on IO. The
 * adapter's list and the empty and list views are then updated on the caller's context. A blank
 * token shows an auth-required toast and finishes the activity; a failed fetch shows a toast
 * instead.
 */
package unnamed

import android.view.View
import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.companion.CompanionMemoriesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompanionMemoriesLoader(private val i: Int, private val activity: CompanionMemoriesActivity) {

    suspend fun readToken(): Any {
        return activity.settingsRepo.getSettingsSnapshot()
    }

    suspend fun loadMemories() {
        val token = withContext(Dispatchers.IO) {
            readToken()
        } as String
        if (token.isNotBlank()) {
            try {
                val memories = withContext(Dispatchers.IO) {
                    CompanionDataTask(token).fetchMemories()
                } as List<*>
                val adapter = activity.adapter
                // The adapter's existing list is cleared and refilled in place, and refresh()
                // follows so the view redraws.
                val dynamicInputData = adapter.extra as ArrayList<Any?>
                dynamicInputData.apply {
                    clear()
                    addAll(memories)
                }
                adapter.refresh()
                val binding = activity.binding
                // Exactly one of the two views is visible: with 0 memories the empty view shows,
                // otherwise the list does.
                binding.emptyView.visibility = if (memories.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (memories.isNotEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                // A null or blank exception message falls back to the companion_disabled string.
                val message = e.message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.companion_disabled)
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, R.string.companion_auth_required, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
