package unnamed

import androidx.datastore.preferences.core.MutablePreferences

import android.app.Application
import android.net.Uri
import android.util.Log

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope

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
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        // Each kind casts receiver, arg or input to a fixed type; passing values of another type
        // fails with ClassCastException.
        return when (kind) {
            0 -> {
                val site = arg as SiteShortcut
                SiteShortcutLauncher.launch(receiver as MainActivity, site.url, site.siteId, site.title)
                Unit
            }

            1 -> {
                val settings = arg as DarkMode
                val activity = receiver as MainActivity
                val ywVar = activity.settingsRepo
                ywVar.setDarkMode(settings)
                activity.defaultSiteSettings = BrowserSettings.copy(activity.defaultSiteSettings, false, false, activity.defaultSiteSettings.searchEngine, settings, false, activity.defaultSiteSettings.adBlockSiteWhitelist, false, 0, 247)
                // The theme is saved and the in-memory copy updated first, so the main-thread
                // action sees the new setting.
                withContext(Dispatchers.Main, ImageFileLoader(activity, settings, null, 23) as suspend CoroutineScope.() -> Any?)
                Unit
            }

            2 -> {
                val uri = arg as Uri
                (receiver as UriViewModel).repository.handleUri(uri)
                Unit
            }

            3 -> {
                val activity = receiver as MoreSitesActivity
                val site = arg as SiteEntry
                val stored = ArrayList<HomeShortcut>()
                for (storedSite in ShortcutStore.loadShortcuts(activity)) {
                    if (!ShortcutStore.matches(storedSite, site.url, site.id, site.title)) {
                        stored += storedSite
                    }
                }
                // Keeps every stored shortcut except the one matching this site, and publishes at
                // most the first 48 of them.
                ShortcutManager2.updateShortcuts(activity.lifecycleScope, activity, stored.take(48))
                Unit
            }

            4 -> {
                val scope = input as CoroutineScope
                val service = arg as MusicPlaybackService
                while (scope.isActive) {
                    service.withPlayer(PlayerAction(service, 6))
                    delay(100)
                }
                Unit
            }

            5 -> {
                val app = arg as Application
                // Any failure while loading categories yields an empty list rather than
                // propagating, so kind 6 always gets a list to publish.
                runCatching { NovelCategory.loader.loadAll(app) }.getOrDefault(emptyList())
            }

            6 -> {
                // Reuses kind 5 on the IO dispatcher, then writes the result into the view model
                // state on the caller's context.
                val result = withContext(Dispatchers.IO, CoroutineBlock(5, null, arg as Application)) as List<Nothing>
                val state = (receiver as NovelViewModel).uiState
                state.update { it.copy(categories = result) }
                Unit
            }

            7 -> {
                val library = (arg as NovelViewModel).repository
                val books = library.loadShelf()
                val cache = library.loadCachedBooks()
                Pair(books, cache)
            }

            8 -> {
                val prefs = (receiver as NovelViewModel).preferences
                prefs.dataStore.edit(ImageFileLoader(arg, null, 28) as suspend (MutablePreferences) -> Unit)
                Unit
            }

            9 -> runInScope(ListTask(receiver, arg, null, 9))

            10 -> {
                val shelf = arg as NovelShelfEntity
                (receiver as NovelViewModel).repository.findShelfEntry(shelf.bookUrl, shelf.origin) != null
            }

            11 -> {
                val cache = arg as CachedBookIndex
                val cacheBooks = withContext(Dispatchers.IO, BookCacheTask(cache, null, 10)) as List<Nothing>
                val shelf = receiver as NovelViewModel
                shelf.uiState.update { state ->
                    state.copy(
                        statusMessage = shelf.context.getString(R.string.novel_cache_removed),
                        downloadProgress = if (state.currentBook?.bookUrl == cache.bookUrl) CacheProgress() else state.downloadProgress,
                        cachedBooks = cacheBooks
                    )
                }
                Unit
            }

            12 -> {
                val prefs = (receiver as NovelViewModel).preferences
                prefs.dataStore.edit(ImageFileLoader(arg, null, 29) as suspend (MutablePreferences) -> Unit)
                Unit
            }

            // Delegates to a wrapped block, passing the captured argument and ignoring this call's
            // input.
            13 -> (receiver as suspend (Any?) -> Any?).invoke(arg)

            14 -> {
                val handler = arg as ControlEventHandler
                // Each control event is routed to the matching handler method; the input must be a
                // ControlEvent.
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

            16 -> (receiver as RequestExecutor).execute(arg as ExecutionRequest)

            17 -> {
                val settings = arg as ThemeSetting
                val activity = receiver as SettingsActivity
                val ywVar = activity.settingsRepo
                ywVar.saveTheme(settings)
                ThemeApplier.apply(ThemeSettingMapper.map(settings))
                Unit
            }

            18 -> {
                val repo = (receiver as SettingsActivity).settingsRepo
                repo.dataStore.edit(SettingsUpdate(arg, null, 5))
                Unit
            }

            19 -> {
                withContext(
                    ImportContextElement + Dispatchers.IO,
                    NovelImportTask(receiver as SettingsActivity, arg as Set<Nothing>, null)
                )
                Unit
            }

            20 -> {
                val actor = arg as MessageActor
                // The counter must be positive on entry; each message consumed decrements it and
                // the loop stops when it reaches zero, so one call drains exactly the count
                // recorded before it started.
                check(actor.remainingMessages.counter.get() > 0)
                do {
                    // Checked before each receive so a cancelled actor scope stops draining
                    // instead of consuming another queued message.
                    actor.scope.coroutineContext.ensureActive()
                    actor.consumeMessage(actor.messageQueue.receive())
                } while (actor.remainingMessages.counter.decrementAndGet() != 0)
                Unit
            }

            21 -> {
                val onFinished = arg as () -> Unit
                // onFinished runs whether loading completes or throws, and the exception still
                // propagates after it.
                try {
                    (receiver as EntryLoader).loadEntries()
                } finally {
                    onFinished()
                }
                Unit
            }

            22 -> {
                val destination = arg as FlowCollector<Any?>
                // Forwards this call's input, not a captured value, to the captured collector.
                destination.emit(input)
                Unit
            }

            23 -> {
                // The wrapped block's result must be an Outcome; it is dispatched to the captured
                // target.
                val outcome = (receiver as suspend () -> Any?).invoke()
                OutcomeDispatcher.dispatch(outcome as Outcome, arg as OutcomeTarget)
                Unit
            }

            else -> {
                val source = receiver as Flow<Any?>
                // Collecting suspends until the source flow completes, forwarding each value
                // through ForwardingCollector.
                source.collect(ForwardingCollector(arg, 6))
                Unit
            }
        }
    }

}
