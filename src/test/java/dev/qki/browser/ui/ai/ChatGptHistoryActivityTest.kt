/*
 * Fills ChatHistoryStore with two conversations and drives ChatGptHistoryActivity over them. The
 * test checks that both rows show, that the search field filters them, and that the delete button
 * removes one from the list and the store. Tapping the remaining row must finish the screen with
 * RESULT_OK and that conversation's id in the conversation_id extra. waitFor drains the main
 * looper because the list fills asynchronously.
 */
package dev.qki.browser.ui.ai

import android.app.Activity
import android.os.Looper
import dev.qki.browser.BrowserApp
import dev.qki.browser.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChatHistoryStore
import unnamed.ChatMessage

/** The saved AI conversations: listed, searched, one opened (its id handed back), one deleted. */
@RunWith(RobolectricTestRunner::class)
class ChatGptHistoryActivityTest {
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsSearchesOpensAndDeletesConversations() {
        // Uses the app's shared database, the same one the activity reads.
        val store = ChatHistoryStore(BrowserApp.instance, BrowserApp.instance.database)
        val (cats, dogs) = runBlocking {
            store.clearHistory() // the database is one per process
            // Saving with id 0 creates a new conversation and returns its id; those ids become
            // cats and dogs.
            store.save(0, listOf(ChatMessage("user", "tell me about cats"), ChatMessage("assistant", "they purr")), "k1") to
                store.save(0, listOf(ChatMessage("user", "dogs?"), ChatMessage("assistant", "they bark")), "k2")
        }
        val controller = Robolectric.buildActivity(ChatGptHistoryActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.binding.historyList
        waitFor { list.adapter?.itemCount == 2 }

        activity.binding.searchInput.setText("purr")
        // Checked without waiting: the filter takes effect as soon as the text changes. "purr"
        // matches only the cats reply.
        assertEquals(1, list.adapter!!.itemCount)
        activity.binding.searchInput.setText("")
        // Also waits for childCount, so both rows exist as views before one is picked out by
        // title.
        waitFor { list.adapter?.itemCount == 2 && list.childCount == 2 }

        // The row is found by its title because the test does not fix the list's order.
        val dogsRow = (0 until 2).map { list.getChildAt(it) }
            .first { it.requireViewById<android.widget.TextView>(R.id.history_title).text == "dogs?" }
        dogsRow.requireViewById<android.view.View>(R.id.history_delete).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        assertFalse(runBlocking { store.exists(dogs) })

        // A fresh layout after the removal makes child 0 the cats row.
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(cats, result.resultIntent.getLongExtra("conversation_id", 0))
    }
}
