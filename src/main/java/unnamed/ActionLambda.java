/*
 * Bundles many small callbacks into one Function1: switchId picks the case in invoke, target and
 * extra carry the two captured values, and the invoke argument is the per-call input. Database
 * cases take a SQLiteConnection and write a captured entity or list through the captured DAO's
 * insertAdapter. Completion cases take a nullable Throwable and pass success, failure or
 * cancellation on to a deferred, a future completer or a group of waiters. Cases 0 and 8 always
 * throw; of the others only 7, 14 and 19 return something other than Unit.INSTANCE.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.data.BookmarkEntity;
import dev.qki.browser.data.HistoryEntity;
import dev.qki.browser.data.music.MusicDownloadEntity;
import dev.qki.browser.data.music.MusicFavoriteEntity;
import dev.qki.browser.data.music.MusicHistoryEntity;
import dev.qki.browser.data.novel.NovelHistoryEntity;
import dev.qki.browser.data.novel.NovelShelfEntity;
import dev.qki.browser.ui.CustomizeMenuActivity;
import dev.qki.browser.ui.music.MusicPlaybackService;

import io.legado.app.help.JsExtensions;
import io.legado.app.model.analyzeRule.AnalyzeUrl;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ActionLambda implements Function1 {
    /**
     * Selects the case run by invoke; any id not matched by a case, negatives included, falls to
     * the default branch, which treats target as a JobTracker.
     */
    public final int switchId;
    public final Object target;
    public final Object extra;

    /**
     * The arguments come in target, extra, id order. A mismatched id is not caught here; it fails
     * with ClassCastException only when invoke casts target, extra or the argument.
     */
    public ActionLambda(Object obj, Object obj2, int i) {
        this.switchId = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switchId;
        // Only case 19 assigns this, so that case returns null whenever the map has no entry for
        // the key.
        Object obj2 = null;
        switch (i) {
            case 0:
                throw new UnsupportedOperationException("AnalyzeUrl.f exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 1:
                BookmarkDao bookmarkDao = (BookmarkDao) this.target;
                BookmarkEntity bookmarkEntity = (BookmarkEntity) this.extra;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Calling getClass() on the connection works as a null check: a null argument
                // throws NullPointerException before the DAO is touched. The later insert cases
                // use the same guard.
                connection.getClass();
                bookmarkDao.insertAdapter.insert(connection, bookmarkEntity);
                return Unit.INSTANCE;
            case 2:
                Deferred deferred2 = (Deferred) this.target;
                CompletableDeferred deferredImpl = (CompletableDeferred) this.extra;
                Throwable th = (Throwable) obj;
                deferred2.getClass();
                deferredImpl.getClass();
                // A null Throwable means the source deferred finished normally, so its value is
                // copied over. A CancellationException cancels the target, and any other error
                // completes it exceptionally.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        deferredImpl.cancel((CancellationException) th);
                    } else {
                        deferredImpl.completeExceptionally(th);
                    }
                } else {
                    // getCompleted only succeeds once the source has completed, so this branch
                    // must run after that completion.
                    deferredImpl.complete(deferred2.getCompleted());
                }
                return Unit.INSTANCE;
            case 3:
                CallbackToFutureAdapter.Completer completerHandle = (CallbackToFutureAdapter.Completer) this.target;
                Deferred pendingResult = (Deferred) this.extra;
                Throwable th2 = (Throwable) obj;
                // Uses the same three-way mapping as case 2, but onto a CallbackToFutureAdapter
                // completer: cancellation becomes setCancelled, other errors setException, and
                // null sets the deferred's completed value.
                if (th2 != null) {
                    if (th2 instanceof CancellationException) {
                        completerHandle.setCancelled();
                    } else {
                        completerHandle.setException(th2);
                    }
                } else {
                    completerHandle.set(pendingResult.getCompleted());
                }
                return Unit.INSTANCE;
            case 4:
                CustomizeMenuActivity customizeMenuActivity = (CustomizeMenuActivity) this.target;
                ItemTouchHelper dragHelper = (ItemTouchHelper) this.extra;
                ViewHolder viewHolder = (ViewHolder) obj;
                int flags = CustomizeMenuActivity.DEFAULT_FLAGS;
                viewHolder.getClass();
                // A drag starts only while the activity's dragEnabled flag is set; otherwise the
                // touch is ignored and Unit is still returned.
                if (customizeMenuActivity.dragEnabled) {
                    dragHelper.startDrag(viewHolder);
                }
                return Unit.INSTANCE;
            case 5:
                ListenerHost listenerHost = (ListenerHost) this.target;
                RegisteredListener registeredListener = (RegisteredListener) this.extra;
                // The Throwable is ignored, so the listener is unregistered whether a null or a
                // non-null value arrives.
                Throwable th3 = (Throwable) obj;
                listenerHost.registry.unregister(registeredListener);
                return Unit.INSTANCE;
            case 6:
                DispatcherMain dispatcherMain = (DispatcherMain) this.target;
                DispatchRunnable2 dispatchRunnable2 = (DispatchRunnable2) this.extra;
                Throwable th4 = (Throwable) obj;
                // Removes the runnable from the handler whatever the Throwable, so a posting that
                // is still queued does not run.
                dispatcherMain.handler.removeCallbacks(dispatchRunnable2);
                return Unit.INSTANCE;
            case 7:
                HistoryDao historyDao = (HistoryDao) this.target;
                HistoryEntity historyEntity = (HistoryEntity) this.extra;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                connection2.getClass();
                // Unlike the other insert cases, this one returns the adapter's result from
                // insertAndReturnId instead of Unit.
                return historyDao.insertAdapter.insertAndReturnId(connection2, historyEntity);
            case 8:
                throw new UnsupportedOperationException("JsExtensions.a exists only in the app's own build (a compiled lambda); nothing constructs this case");
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                PendingDownload pendingDownload = (PendingDownload) this.extra;
                String str = (String) obj;
                // The string argument is null-checked and passed as the ninth startDownload
                // parameter. Every other value comes from the captured PendingDownload or is a
                // fixed true or false flag.
                str.getClass();
                DownloadCoordinator downloadCoordinator = DownloadCoordinator.INSTANCE;
                DownloadCoordinator.startDownload(mainActivity, pendingDownload.url, pendingDownload.contentDisposition, pendingDownload.mimeType, pendingDownload.userAgent, pendingDownload.referer, true, false, str, pendingDownload.contentLength, false);
                return Unit.INSTANCE;
            case 10:
                File file = (File) this.target;
                SendChannel cameraId = (SendChannel) this.extra;
                String str2 = (String) obj;
                Unit unit = Unit.INSTANCE;
                // Signals the channel only when the received string equals the captured file's
                // name, and ignores any other string. trySendBlocking may block the calling thread
                // until the channel accepts the Unit.
                if (ObjectChecks.areEqual(str2, file.getName())) {
                    ChannelsKt.trySendBlocking(cameraId, unit);
                }
                return unit;
            case 11:
                // Follows the same pattern as case 1 for a music download row; cases 12, 13, 15
                // and 16 repeat it for their own DAO and entity types.
                MusicDownloadDao musicDownloadDao = (MusicDownloadDao) this.target;
                MusicDownloadEntity musicDownloadEntity = (MusicDownloadEntity) this.extra;
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                connection3.getClass();
                musicDownloadDao.insertAdapter.insert(connection3, musicDownloadEntity);
                return Unit.INSTANCE;
            case 12:
                FavoriteDao favoriteDao = (FavoriteDao) this.target;
                MusicFavoriteEntity musicFavoriteEntity = (MusicFavoriteEntity) this.extra;
                SQLiteConnection connection4 = (SQLiteConnection) obj;
                connection4.getClass();
                favoriteDao.insertAdapter.insert(connection4, musicFavoriteEntity);
                return Unit.INSTANCE;
            case 13:
                MusicHistoryDao musicHistoryDao = (MusicHistoryDao) this.target;
                MusicHistoryEntity musicHistoryEntity = (MusicHistoryEntity) this.extra;
                SQLiteConnection connection5 = (SQLiteConnection) obj;
                connection5.getClass();
                musicHistoryDao.insertAdapter.insert(connection5, musicHistoryEntity);
                return Unit.INSTANCE;
            case 14:
                MusicPlaybackService musicPlaybackService = (MusicPlaybackService) this.target;
                // Here extra holds the playback error, and the invoke argument is the snapshot to
                // update.
                Throwable th5 = (Throwable) this.extra;
                PlaybackSnapshot queueState = (PlaybackSnapshot) obj;
                Set set = MusicPlaybackService.retryableHttpCodes;
                queueState.getClass();
                musicPlaybackService.getClass();
                String message = th5.getMessage();
                // A null message becomes an empty string so the text checks below can run on it.
                if (message == null) {
                    message = "";
                }
                // A "duration mismatch" message takes precedence, so the HTTP code and timeout
                // checks run only when it is absent.
                String string = StringUtils.contains(message, "duration mismatch", true) ? musicPlaybackService.getString(R.string.music_play_error_resolve) : null;
                if (string == null) {
                    // Finds the first "audio http" followed by digits anywhere in the message. For
                    // example, "audio http 403" gives group 1 "403", which parses in base 10 to
                    // 403 and fills the HTTP error string.
                    Pattern compile = Pattern.compile("audio http (\\d+)");
                    compile.getClass();
                    MatchResult match = new Regex(compile).find(message, 0);
                    Integer httpCode = null;
                    if (match != null) {
                        String code = (String) CollectionUtils.getOrNull(match.getGroupValues(), 1);
                        if (code != null) {
                            httpCode = NumberParser.toIntOrNull(10, code);
                        }
                    }
                    if (httpCode != null) {
                        string = musicPlaybackService.getString(R.string.music_play_error_http, httpCode);
                    } else {
                        // With no HTTP code, a message containing "timeout" or "Timeout" gets the
                        // timeout text, and every other message, the empty one included, gets the
                        // generic text.
                        string = StringUtils.contains(message, "timeout", true) || StringUtils.contains(message, "Timeout", true) ? musicPlaybackService.getString(R.string.music_play_error_timeout) : musicPlaybackService.getString(R.string.music_play_error_generic);
                    }
                    string.getClass();
                }
                // Returns a copy of the snapshot that carries the chosen error text.
                return PlaybackSnapshot.copy(queueState, null, null, false, 0L, 0L, false, false, string, null, 575);
            case 15:
                NovelHistoryDao novelHistoryDao = (NovelHistoryDao) this.target;
                NovelHistoryEntity novelHistoryEntity = (NovelHistoryEntity) this.extra;
                SQLiteConnection connection6 = (SQLiteConnection) obj;
                connection6.getClass();
                novelHistoryDao.insertAdapter.insert(connection6, novelHistoryEntity);
                return Unit.INSTANCE;
            case 16:
                NovelShelfDao novelShelfDao = (NovelShelfDao) this.target;
                NovelShelfEntity novelShelfEntity = (NovelShelfEntity) this.extra;
                SQLiteConnection connection7 = (SQLiteConnection) obj;
                connection7.getClass();
                novelShelfDao.insertAdapter.insert(connection7, novelShelfEntity);
                return Unit.INSTANCE;
            case 17:
                // Batch form of case 16: it inserts the whole captured list in one insertAll call.
                NovelShelfDao novelShelfBatchDao = (NovelShelfDao) this.target;
                List list = (List) this.extra;
                SQLiteConnection connection8 = (SQLiteConnection) obj;
                connection8.getClass();
                novelShelfBatchDao.insertAdapter.insertAll(connection8, list);
                return Unit.INSTANCE;
            case 18:
                List list2 = (List) this.target;
                WaiterGroup waiterGroup = (WaiterGroup) this.extra;
                Throwable th6 = (Throwable) obj;
                // Every waiter in the captured list is released the same way: with the Throwable
                // if one arrived, or with Unit on success.
                if (th6 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((CompletableDeferred) it.next()).completeExceptionally(th6);
                    }
                } else {
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        ((CompletableDeferred) it2.next()).complete(Unit.INSTANCE);
                    }
                }
                // Only the removal from the shared waiters collection runs under the group's lock;
                // completing the deferreds happens first, outside it.
                synchronized (waiterGroup.lock) {
                    waiterGroup.waiters.removeAll(list2);
                }
                return Unit.INSTANCE;
            case 19:
                HashMap hashMap = (HashMap) this.target;
                ResolveScope resolveScope = (ResolveScope) this.extra;
                TypedKey typedKey = (TypedKey) obj;
                typedKey.getClass();
                // Looks up the key's stored argument pair in the captured map and lets the key
                // resolve itself against the captured scope. When the key is missing,
                // Logger2.illegalState is called with "Required value was null." instead.
                Object obj3 = hashMap.get(typedKey);
                if (obj3 != null) {
                    ResolveArgs resolveArgs = (ResolveArgs) obj3;
                    obj2 = typedKey.resolve(resolveScope, resolveArgs.first, resolveArgs.second);
                    obj2.getClass();
                } else {
                    Logger2.illegalState("Required value was null.");
                }
                return obj2;
            case 20:
                // Batch insert of the captured list through the TabDao's insert adapter.
                TabDao historyRepository = (TabDao) this.target;
                List list3 = (List) this.extra;
                SQLiteConnection connection9 = (SQLiteConnection) obj;
                connection9.getClass();
                historyRepository.insertAdapter.insertAll(connection9, list3);
                return Unit.INSTANCE;
            default:
                // The finished entry held in extra is removed from the tracker's activeJobs under
                // its lock, whatever the Throwable.
                JobTracker jobTracker = (JobTracker) this.target;
                Object pendingResult2 = this.extra;
                Throwable th7 = (Throwable) obj;
                synchronized (jobTracker.lock) {
                    jobTracker.activeJobs.remove(pendingResult2);
                }
                return Unit.INSTANCE;
        }
    }
}
