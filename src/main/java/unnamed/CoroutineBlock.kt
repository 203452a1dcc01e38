/*
 * Runs one of several suspend bodies chosen by the integer kind fixed at construction, using the
 * captured receiver and arg and, for some kinds, the input passed to invoke. Each branch casts its
 * values to the exact types it needs, so a caller must pair each kind with matching values or the
 * cast throws ClassCastException. Most kinds return Unit, but kind 7 returns a Pair, kind 10 a
 * Boolean and kind 13 whatever the forwarded function returns. Several kinds throw
 * UnsupportedOperationException instead of running.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences

import android.app.Application
import android.net.Uri
import android.util.Log

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatDelegate

import dev.qki.browser.MainActivity
import dev.qki.browser.R
import dev.qki.browser.data.novel.NovelShelfEntity
import dev.qki.browser.ui.MoreSitesActivity
import dev.qki.browser.ui.SettingsActivity
import dev.qki.browser.ui.music.MusicPlaybackService

import io.legado.app.help.book.CachedBookIndex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Suspend blocks shared by several screens: [kind] selects the block,
 * [receiver] and [arg] are the values it captured.
 */
internal class CoroutineBlock(
    private val kind: Int,
    private val receiver: Any?,
    private val arg: Any?
) : suspend (Any?) -> Any? {
    /**
     * The casts to generic function and collector types cannot be checked at runtime, so a wrong
     * type surfaces only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Kind numbers are fixed, so renumbering a branch changes the behaviour of every caller
        // that builds this class with that number.
        return when (kind) {
            // Kinds that throw here fail on first invoke rather than at construction.
            0 -> throw UnsupportedOperationException("site shortcut launch; nothing runs this kind")

            1 -> {
                val settings = arg as DarkMode
                val activity = receiver as MainActivity
                val ywVar = activity.settingsRepo
                ywVar.setDarkMode(settings)
                // Besides saving the mode, this replaces the activity's site settings with a copy
                // that carries the new dark mode, before the UI work below.
                activity.defaultSiteSettings = BrowserSettings.copy(activity.defaultSiteSettings, false, false, activity.defaultSiteSettings.searchEngine, settings, false, activity.defaultSiteSettings.adBlockSiteWhitelist, false, 0, 247)
                // The follow-up work runs on the main dispatcher, and this call suspends until it
                // finishes.
                withContext(Dispatchers.Main, ImageFileLoader(activity, settings, null, 23) as suspend CoroutineScope.() -> Any?)
                Unit
            }

            2 -> throw UnsupportedOperationException("uri view model; nothing runs this kind")

            3 -> {
                val activity = receiver as MoreSitesActivity
                val site = arg as SiteEntry
                // Builds the stored shortcut list minus any entry that matches the removed site by
                // url, id or title. For example, 5 stored entries with 1 match leave 4.
                val stored = ArrayList<HomeShortcut>()
                for (storedSite in ShortcutStore.loadShortcuts(activity)) {
                    if (!ShortcutStore.matches(storedSite, site.url, site.id, site.title)) {
                        stored += storedSite
                    }
                }
                // At most the first 48 remaining shortcuts are passed on.
                ShortcutManager2.updateShortcuts(activity.lifecycleScope, activity, stored.take(48))
                Unit
            }

            4 -> {
                // Here invoke's input must be the running CoroutineScope, since the loop below
                // polls its isActive flag.
                val scope = input as CoroutineScope
                val service = arg as MusicPlaybackService
                // Polls the player every 100 ms until the scope is cancelled; cancellation also
                // interrupts the delay.
                while (scope.isActive) {
                    service.withPlayer(PlayerAction(service, 6))
                    delay(100)
                }
                Unit
            }

            5 -> throw UnsupportedOperationException("novel category loading; nothing runs this kind")

            6 -> throw UnsupportedOperationException("novel categories state; nothing runs this kind")

            7 -> {
                val library = (arg as NovelViewModel).novelRepository
                val books = library.loadShelf()
                val cache = NovelCacheStore.cachedBooks()
                // Returns both the shelf and the cache list together, so one call gives the caller
                // both.
                Pair(books, cache)
            }

            8 -> {
                val prefs = (receiver as NovelViewModel).sourceManager
                // Kinds 8 and 12 both edit the same preferences store and differ only in the edit
                // block passed.
                prefs.datastore1.edit(ImageFileLoader(arg, null, 28) as suspend (MutablePreferences) -> Unit)
                Unit
            }

            9 -> throw UnsupportedOperationException("list task; nothing runs this kind")

            // Yields true only when a shelf entry exists for that book url and origin.
            10 -> {
                val shelf = arg as NovelShelfEntity
                (receiver as NovelViewModel).novelRepository.loadShelfEntity(shelf.bookUrl, shelf.origin) != null
            }

            11 -> throw UnsupportedOperationException("book cache removal; nothing runs this kind")

            12 -> {
                val prefs = (receiver as NovelViewModel).sourceManager
                prefs.datastore1.edit(ImageFileLoader(arg, null, 29) as suspend (MutablePreferences) -> Unit)
                Unit
            }

            // Forwards arg to the captured suspend function and returns its result unchanged.
            13 -> (receiver as suspend (Any?) -> Any?).invoke(arg)

            14 -> {
                val handler = arg as ControlEventHandler
                // The when is used as a statement, so adding a new event type does not force a
                // branch here.
                when (val command = input as ControlEvent) {
                    is StartEvent -> handler.onStart(command)
                    is StopEvent -> handler.onStop(command)
                    is UpdateEvent -> handler.onUpdate(command)
                    is ResetEvent -> handler.onReset(command)
                }
                Unit
            }

            15 -> {
                Log.d("CXCP", "PruningProcessingQueue: Processing $arg")
                (receiver as ProcessingQueue).processor(arg)
                Unit
            }

            16 -> throw UnsupportedOperationException("request execution; nothing runs this kind")

            17 -> {
                val settings = arg as DarkMode
                val activity = receiver as SettingsActivity
                val ywVar = activity.settingsRepo
                ywVar.setDarkMode(settings)
                // Unlike kind 1, this applies the mode app-wide at once through AppCompatDelegate
                // rather than updating per-site settings.
                AppCompatDelegate.setDefaultNightMode(settings.toDefaultNightMode())
                Unit
            }

            18 -> throw UnsupportedOperationException("settings update; nothing runs this kind")

            19 -> throw UnsupportedOperationException("novel import; nothing runs this kind")

            20 -> {
                val actor = arg as MessageActor
                // Requires at least one pending message, so the loop below never starts from zero.
                check(actor.remainingMessages.counter.get() > 0)
                // Drains messages until the counter reaches zero after a decrement; with a count
                // of 2 it consumes two messages and stops. Each pass first checks that the actor's
                // scope is still active, so cancellation ends the loop.
                do {
                    actor.scope.coroutineContext.ensureActive()
                    actor.consumeMessage(actor.messageQueue.receive())
                } while (actor.remainingMessages.counter.decrementAndGet() != 0)
                Unit
            }

            21 -> {
                val onFinished = arg as () -> Unit
                // The finally block makes onFinished run even when loading throws or is cancelled.
                try {
                    (receiver as EntryLoader).loadEntries()
                } finally {
                    onFinished()
                }
                Unit
            }

            22 -> {
                val destination = arg as FlowCollector<Any?>
                // Passes invoke's input straight to the collector, so this kind forwards one value
                // per call.
                destination.emit(input)
                Unit
            }

            23 -> throw UnsupportedOperationException("outcome dispatch; nothing runs this kind")

            else -> throw UnsupportedOperationException("forwarding collection; nothing runs this kind")
        }
    }

}
