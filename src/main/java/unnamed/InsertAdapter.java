/*
 * Holds two independent parts. The first is a static path that runs a Callable on an executor once
 * the device user is unlocked, with a positive unlock answer cached in a static volatile flag
 * shared by all callers. The second is an insert helper whose kind picks one table's INSERT
 * statement and its matching parameter binding. Each insert method prepares insertSql on the given
 * connection, fills parameters through bindValues, steps, and closes the statement through
 * ResourceCloser, on failure as well. insertSql and bindValues must change together, since
 * parameters are matched to columns by position only.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

import dev.qki.browser.data.BookmarkEntity;
import dev.qki.browser.data.ChatGptConversationEntity;
import dev.qki.browser.data.HistoryEntity;
import dev.qki.browser.data.TabEntity;
import dev.qki.browser.data.music.MusicDownloadEntity;
import dev.qki.browser.data.music.MusicFavoriteEntity;
import dev.qki.browser.data.music.MusicHistoryEntity;
import dev.qki.browser.data.novel.NovelHistoryEntity;
import dev.qki.browser.data.novel.NovelShelfEntity;
import dev.qki.browser.data.novel.NovelSourceEntity;
import dev.qki.browser.download.DownloadEntity;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InsertAdapter {
    /**
     * Final, so insertSql and bindValues always read the same case: 0 bookmarks, 1
     * chatgpt_conversations, 2 downloads, 3 history by id, 4 download, 5 favorite, 6 history by
     * trackKey, 7 history by bookUrl, 8 shelf, 9 sources, and any other value tabs.
     */
    public final int kind;

    public InsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * If the user is already unlocked, returns a CallableFuture started on the executor at once.
     * Otherwise returns the AppSettingsHolder that is also handed to the DirectBootReceiver
     * together with the wrapped call and the executor.
     */
    public static FutureBase callWhenUnlocked(Context context, Callable callable, Executor executor) {
        // The wrapped callable, not the raw one, is what both the immediate run and the receiver
        // are given.
        TaggedWrapper call = new TaggedWrapper(callable, 20);
        if (!isUserUnlocked(context)) {
            AppSettingsHolder appSettingsHolder = new AppSettingsHolder();
            // Shared with the receiver; the compareAndSet below claims the run here only while the
            // flag is still false.
            AtomicBoolean atomicBoolean = new AtomicBoolean();
            DirectBootReceiver receiver = new DirectBootReceiver(atomicBoolean, context, appSettingsHolder, call, executor);
            // Registered before the re-check below, so an unlock that lands between the first
            // check and this registration is still seen by that re-check.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
            // Unlocked by now: whoever wins the compareAndSet runs the call itself instead of
            // waiting for a broadcast.
            if (isUserUnlocked(context) && atomicBoolean.compareAndSet(false, true)) {
                try {
                    // The receiver is no longer needed once this path runs the call. Android
                    // throws IllegalArgumentException for a receiver that is not registered, and
                    // that case is only logged.
                    context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    Log.w("DirectBootUtils", "Failed to unregister receiver", e);
                }
                CallableFuture callableFuture = new CallableFuture();
                // The task is set before execute, so it is in place whenever the executor starts
                // the future.
                callableFuture.task = new CallableRunnable(callableFuture, call);
                executor.execute(callableFuture);
                appSettingsHolder.setFuture(callableFuture);
                return appSettingsHolder;
            }
            // Still locked: an UnlockCompletionRunnable built from the flag, context and receiver
            // is added as a listener on the holder and runs on DirectExecutor2.
            appSettingsHolder.addListener(new UnlockCompletionRunnable(appSettingsHolder, atomicBoolean, context, receiver, 6, false), DirectExecutor2.INSTANCE);
            return appSettingsHolder;
        }
        // Fast path: no receiver is registered, and the CallableFuture itself is returned.
        CallableFuture callableFuture2 = new CallableFuture();
        callableFuture2.task = new CallableRunnable(callableFuture2, call);
        executor.execute(callableFuture2);
        return callableFuture2;
    }

    /**
     * Read without the lock as a fast path; volatile makes the write done inside the synchronized
     * block visible to other threads. It is only ever set to true, so once the user is unlocked
     * every later call returns at once.
     */
    public static volatile boolean userUnlocked = false;
    /**
     * Cached system service. It is cleared after a NullPointerException so the retry fetches a
     * fresh one, and after a positive answer because the flag replaces it.
     */
    public static UserManager userManager = null;

    /**
     * Double-checked: the lock is taken only while the flag is false. Trace: the first attempt
     * throws NullPointerException, i becomes 2 and the manager is fetched again; a second throw
     * makes i 3, the next pass skips the check with z false, and the method returns false without
     * caching anything.
     */
    public static boolean isUserUnlocked(Context context) {
        if (userUnlocked) {
            return true;
        }
        synchronized (InsertAdapter.class) {
            if (!userUnlocked) {
                int i = 1;
                boolean z;
                // Tries a second time if the UserManager call fails with a NullPointerException.
                while (true) {
                    z = false;
                    if (i <= 2) {
                        UserManager userManager2 = InsertAdapter.userManager;
                        if (userManager2 == null) {
                            // getSystemService can return null; that case is treated as unlocked
                            // below.
                            userManager2 = context.getSystemService(UserManager.class);
                            InsertAdapter.userManager = userManager2;
                        }
                        // With no UserManager the state can't be checked, so the user counts as
                        // unlocked and the flag is cached.
                        if (userManager2 == null) {
                            z = true;
                            break;
                        }
                        try {
                            // A user that is not running is also counted as unlocked, not only one
                            // for which isUserUnlocked reports true.
                            if (userManager2.isUserUnlocked() || !userManager2.isUserRunning(Process.myUserHandle())) {
                                z = true;
                            }
                        } catch (NullPointerException e) {
                            Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                            InsertAdapter.userManager = null;
                            i++;
                            continue;
                        }
                    }
                    if (z) {
                        InsertAdapter.userManager = null;
                    }
                    break;
                }
                // Only a positive answer is cached; a false result is computed again on the next
                // call.
                if (z) {
                    userUnlocked = true;
                }
                return z;
            }
        }
        // Reached when another thread set the flag while this one waited for the lock.
        return true;
    }

    /**
     * Parameters are 1-based and follow the column list that insertSql returns for the same kind.
     * obj must be that kind's entity type, or the cast throws ClassCastException. Only fields read
     * with a null check get bindNull; every other field goes straight to bindText, bindLong or
     * bindDouble.
     */
    public final void bindValues(SQLiteStatement cursor, Object obj) {
        switch (kind) {
            case 0:
                BookmarkEntity bookmarkEntity = (BookmarkEntity) obj;
                cursor.bindText(1, bookmarkEntity.url);
                cursor.bindText(2, bookmarkEntity.title);
                cursor.bindLong(3, bookmarkEntity.createdAt);
                break;
            case 1:
                ChatGptConversationEntity chatGptConversationEntity = (ChatGptConversationEntity) obj;
                // The SQL wraps this in nullif(?, 0), so an id of 0 is inserted as NULL.
                cursor.bindLong(1, chatGptConversationEntity.id);
                cursor.bindText(2, chatGptConversationEntity.title);
                cursor.bindText(3, chatGptConversationEntity.preview);
                cursor.bindText(4, chatGptConversationEntity.messagesJson);
                cursor.bindLong(5, chatGptConversationEntity.createdAt);
                cursor.bindLong(6, chatGptConversationEntity.updatedAt);
                break;
            case 2:
                DownloadEntity downloadEntity = (DownloadEntity) obj;
                // Same nullif(?, 0) rule as kind 1: an id of 0 is stored as NULL.
                cursor.bindLong(1, downloadEntity.id);
                cursor.bindText(2, downloadEntity.url);
                cursor.bindText(3, downloadEntity.fileName);
                String mimeType = downloadEntity.mimeType;
                // Nullable columns are bound with an explicit bindNull rather than passing null to
                // bindText.
                if (mimeType == null) {
                    cursor.bindNull(4);
                } else {
                    cursor.bindText(4, mimeType);
                }
                String localPath = downloadEntity.localPath;
                if (localPath == null) {
                    cursor.bindNull(5);
                } else {
                    cursor.bindText(5, localPath);
                }
                cursor.bindText(6, downloadEntity.status);
                cursor.bindLong(7, downloadEntity.bytesDownloaded);
                cursor.bindLong(8, downloadEntity.totalBytes);
                String errorMessage = downloadEntity.errorMessage;
                if (errorMessage == null) {
                    cursor.bindNull(9);
                } else {
                    cursor.bindText(9, errorMessage);
                }
                String referer = downloadEntity.referer;
                if (referer == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindText(10, referer);
                }
                String userAgent = downloadEntity.userAgent;
                if (userAgent == null) {
                    cursor.bindNull(11);
                } else {
                    cursor.bindText(11, userAgent);
                }
                cursor.bindLong(12, downloadEntity.createdAt);
                Long finishedAt = downloadEntity.finishedAt;
                if (finishedAt == null) {
                    cursor.bindNull(13);
                } else {
                    // The boxed Long is unboxed here only after the null check above.
                    cursor.bindLong(13, finishedAt);
                }
                String etag = downloadEntity.etag;
                if (etag == null) {
                    cursor.bindNull(14);
                } else {
                    cursor.bindText(14, etag);
                }
                // Stored as 1 or 0; builtin, enabled and the two tab flags use the same encoding.
                cursor.bindLong(15, downloadEntity.acceptRanges ? 1 : 0);
                String contentUri = downloadEntity.contentUri;
                if (contentUri == null) {
                    cursor.bindNull(16);
                } else {
                    cursor.bindText(16, contentUri);
                }
                break;
            case 3:
                HistoryEntity historyEntity = (HistoryEntity) obj;
                // Same nullif(?, 0) rule: an id of 0 is stored as NULL.
                cursor.bindLong(1, historyEntity.id);
                cursor.bindText(2, historyEntity.url);
                cursor.bindText(3, historyEntity.title);
                cursor.bindLong(4, historyEntity.visitedAt);
                break;
            case 4:
                MusicDownloadEntity musicDownloadEntity = (MusicDownloadEntity) obj;
                // Kinds 4, 5 and 6 share the first twelve parameters in the same order. Only what
                // follows payloadJson differs: localPath, byteSize and downloadedAt for 4, addedAt
                // for 5, playedAt for 6.
                cursor.bindText(1, musicDownloadEntity.trackKey);
                cursor.bindText(2, musicDownloadEntity.source);
                cursor.bindText(3, musicDownloadEntity.songmid);
                cursor.bindText(4, musicDownloadEntity.name);
                cursor.bindText(5, musicDownloadEntity.singer);
                cursor.bindText(6, musicDownloadEntity.albumName);
                String kgInterval = musicDownloadEntity.interval;
                if (kgInterval == null) {
                    cursor.bindNull(7);
                } else {
                    cursor.bindText(7, kgInterval);
                }
                String kgImg = musicDownloadEntity.img;
                if (kgImg == null) {
                    cursor.bindNull(8);
                } else {
                    cursor.bindText(8, kgImg);
                }
                String kgHash = musicDownloadEntity.hash;
                if (kgHash == null) {
                    cursor.bindNull(9);
                } else {
                    cursor.bindText(9, kgHash);
                }
                String kwStrMediaMid = musicDownloadEntity.strMediaMid;
                if (kwStrMediaMid == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindText(10, kwStrMediaMid);
                }
                String kwCopyrightId = musicDownloadEntity.copyrightId;
                if (kwCopyrightId == null) {
                    cursor.bindNull(11);
                } else {
                    cursor.bindText(11, kwCopyrightId);
                }
                cursor.bindText(12, musicDownloadEntity.payloadJson);
                cursor.bindText(13, musicDownloadEntity.localPath);
                cursor.bindLong(14, musicDownloadEntity.byteSize);
                cursor.bindLong(15, musicDownloadEntity.downloadedAt);
                break;
            case 5:
                MusicFavoriteEntity musicFavoriteEntity = (MusicFavoriteEntity) obj;
                cursor.bindText(1, musicFavoriteEntity.trackKey);
                cursor.bindText(2, musicFavoriteEntity.source);
                cursor.bindText(3, musicFavoriteEntity.songmid);
                cursor.bindText(4, musicFavoriteEntity.name);
                cursor.bindText(5, musicFavoriteEntity.singer);
                cursor.bindText(6, musicFavoriteEntity.albumName);
                String kgInterval2 = musicFavoriteEntity.interval;
                if (kgInterval2 == null) {
                    cursor.bindNull(7);
                } else {
                    cursor.bindText(7, kgInterval2);
                }
                String kgImg2 = musicFavoriteEntity.img;
                if (kgImg2 == null) {
                    cursor.bindNull(8);
                } else {
                    cursor.bindText(8, kgImg2);
                }
                String kgHash2 = musicFavoriteEntity.hash;
                if (kgHash2 == null) {
                    cursor.bindNull(9);
                } else {
                    cursor.bindText(9, kgHash2);
                }
                String kwStrMediaMid2 = musicFavoriteEntity.strMediaMid;
                if (kwStrMediaMid2 == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindText(10, kwStrMediaMid2);
                }
                String kwCopyrightId2 = musicFavoriteEntity.copyrightId;
                if (kwCopyrightId2 == null) {
                    cursor.bindNull(11);
                } else {
                    cursor.bindText(11, kwCopyrightId2);
                }
                cursor.bindText(12, musicFavoriteEntity.payloadJson);
                cursor.bindLong(13, musicFavoriteEntity.addedAt);
                break;
            case 6:
                MusicHistoryEntity musicHistoryEntity = (MusicHistoryEntity) obj;
                cursor.bindText(1, musicHistoryEntity.trackKey);
                cursor.bindText(2, musicHistoryEntity.source);
                cursor.bindText(3, musicHistoryEntity.songmid);
                cursor.bindText(4, musicHistoryEntity.name);
                cursor.bindText(5, musicHistoryEntity.singer);
                cursor.bindText(6, musicHistoryEntity.albumName);
                String kgInterval3 = musicHistoryEntity.interval;
                if (kgInterval3 == null) {
                    cursor.bindNull(7);
                } else {
                    cursor.bindText(7, kgInterval3);
                }
                String kgImg3 = musicHistoryEntity.img;
                if (kgImg3 == null) {
                    cursor.bindNull(8);
                } else {
                    cursor.bindText(8, kgImg3);
                }
                String kgHash3 = musicHistoryEntity.hash;
                if (kgHash3 == null) {
                    cursor.bindNull(9);
                } else {
                    cursor.bindText(9, kgHash3);
                }
                String kwStrMediaMid3 = musicHistoryEntity.strMediaMid;
                if (kwStrMediaMid3 == null) {
                    cursor.bindNull(10);
                } else {
                    cursor.bindText(10, kwStrMediaMid3);
                }
                String kwCopyrightId3 = musicHistoryEntity.copyrightId;
                if (kwCopyrightId3 == null) {
                    cursor.bindNull(11);
                } else {
                    cursor.bindText(11, kwCopyrightId3);
                }
                cursor.bindText(12, musicHistoryEntity.payloadJson);
                cursor.bindLong(13, musicHistoryEntity.playedAt);
                break;
            case 7:
                NovelHistoryEntity novelHistoryEntity = (NovelHistoryEntity) obj;
                cursor.bindText(1, novelHistoryEntity.bookUrl);
                cursor.bindText(2, novelHistoryEntity.origin);
                cursor.bindText(3, novelHistoryEntity.originName);
                cursor.bindText(4, novelHistoryEntity.name);
                cursor.bindText(5, novelHistoryEntity.author);
                cursor.bindText(6, novelHistoryEntity.intro);
                cursor.bindText(7, novelHistoryEntity.tocUrl);
                cursor.bindLong(8, novelHistoryEntity.chapterIndex);
                cursor.bindText(9, novelHistoryEntity.chapterTitle);
                // In the SQL for kinds 7 and 8, scrollOffset is column 10, between chapterTitle
                // at 9 and updatedAt at 11.
                cursor.bindDouble(10, novelHistoryEntity.scrollOffset);
                cursor.bindLong(11, novelHistoryEntity.updatedAt);
                break;
            case 8:
                NovelShelfEntity novelShelfEntity = (NovelShelfEntity) obj;
                cursor.bindText(1, novelShelfEntity.bookUrl);
                cursor.bindText(2, novelShelfEntity.origin);
                cursor.bindText(3, novelShelfEntity.originName);
                cursor.bindText(4, novelShelfEntity.name);
                cursor.bindText(5, novelShelfEntity.author);
                cursor.bindText(6, novelShelfEntity.intro);
                cursor.bindText(7, novelShelfEntity.tocUrl);
                cursor.bindLong(8, novelShelfEntity.chapterIndex);
                cursor.bindText(9, novelShelfEntity.chapterTitle);
                cursor.bindDouble(10, novelShelfEntity.scrollOffset);
                cursor.bindLong(11, novelShelfEntity.updatedAt);
                break;
            case 9:
                NovelSourceEntity novelSourceEntity = (NovelSourceEntity) obj;
                cursor.bindText(1, novelSourceEntity.sourceUrl);
                cursor.bindText(2, novelSourceEntity.name);
                cursor.bindText(3, novelSourceEntity.jsonText);
                cursor.bindLong(4, novelSourceEntity.builtin ? 1 : 0);
                cursor.bindLong(5, novelSourceEntity.enabled ? 1 : 0);
                cursor.bindLong(6, novelSourceEntity.updatedAt);
                break;
            // Any kind outside 0 to 9 lands here and is bound as a TabEntity.
            default:
                TabEntity tabEntity = (TabEntity) obj;
                cursor.bindText(1, tabEntity.id);
                cursor.bindText(2, tabEntity.url);
                cursor.bindText(3, tabEntity.title);
                cursor.bindLong(4, tabEntity.orderIndex);
                cursor.bindLong(5, tabEntity.isAgeGateAd ? 1 : 0);
                cursor.bindLong(6, tabEntity.isDiscoverArticle ? 1 : 0);
                break;
        }
    }

    /**
     * Kinds 1 to 3 use OR ABORT with the nullif id, so a constraint conflict stops the statement
     * with an error; the rest use OR REPLACE, so a conflicting row is replaced. Kinds 3, 6 and 7
     * all name a history table but with different columns, so each must run on a connection whose
     * schema has those columns.
     */
    public final String insertSql() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `bookmarks` (`url`,`title`,`createdAt`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `chatgpt_conversations` (`id`,`title`,`preview`,`messagesJson`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `downloads` (`id`,`url`,`fileName`,`mimeType`,`localPath`,`status`,`bytesDownloaded`,`totalBytes`,`errorMessage`,`referer`,`userAgent`,`createdAt`,`finishedAt`,`etag`,`acceptRanges`,`contentUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `history` (`id`,`url`,`title`,`visitedAt`) VALUES (nullif(?, 0),?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `download` (`trackKey`,`source`,`songmid`,`name`,`singer`,`albumName`,`interval`,`img`,`hash`,`strMediaMid`,`copyrightId`,`payloadJson`,`localPath`,`byteSize`,`downloadedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `favorite` (`trackKey`,`source`,`songmid`,`name`,`singer`,`albumName`,`interval`,`img`,`hash`,`strMediaMid`,`copyrightId`,`payloadJson`,`addedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `history` (`trackKey`,`source`,`songmid`,`name`,`singer`,`albumName`,`interval`,`img`,`hash`,`strMediaMid`,`copyrightId`,`payloadJson`,`playedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `history` (`bookUrl`,`origin`,`originName`,`name`,`author`,`intro`,`tocUrl`,`chapterIndex`,`chapterTitle`,`scrollOffset`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `shelf` (`bookUrl`,`origin`,`originName`,`name`,`author`,`intro`,`tocUrl`,`chapterIndex`,`chapterTitle`,`scrollOffset`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `sources` (`sourceUrl`,`name`,`jsonText`,`builtin`,`enabled`,`updatedAt`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `tabs` (`id`,`url`,`title`,`orderIndex`,`isAgeGateAd`,`isDiscoverArticle`) VALUES (?,?,?,?,?,?)";
        }
    }

    /**
     * A null iterable does nothing, and null elements are skipped. One prepared statement serves
     * every element: each is bound, stepped, then reset so the statement can run again with the
     * next element's values. No transaction is opened here.
     */
    public void insertAll(SQLiteConnection database, Iterable iterable) {
        if (iterable == null) {
            return;
        }
        SQLiteStatement i0 = database.prepare(insertSql());
        try {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next != null) {
                    bindValues(i0, next);
                    i0.step();
                    i0.reset();
                }
            }
        } catch (Throwable th) {
            // Closes the statement with the original failure passed to ResourceCloser, then
            // rethrows that same throwable.
            try {
                throw th;
            } catch (Throwable th2) {
                ResourceCloser.closeSafely(i0, th);
                throw th2;
            }
        }
        // Success path: closed with no pending failure.
        ResourceCloser.closeSafely(i0, null);
    }

    /**
     * Same flow as insertAll for a single entity. A null obj does nothing, and no reset is needed
     * because the statement is closed after its one step.
     */
    public void insert(SQLiteConnection database, Object obj) {
        if (obj == null) {
            return;
        }
        SQLiteStatement i0 = database.prepare(insertSql());
        try {
            bindValues(i0, obj);
            i0.step();
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                ResourceCloser.closeSafely(i0, th);
                throw th2;
            }
        }
        ResourceCloser.closeSafely(i0, null);
    }

    /**
     * Unlike insert there is no null guard, so obj must be non-null. Returns -1 when
     * DbChanges.getChanges reports no changed rows; otherwise returns the rowid that
     * last_insert_rowid gives on this same connection.
     */
    public long insertAndReturnId(SQLiteConnection database, Object obj) {
        SQLiteStatement i0 = database.prepare(insertSql());
        try {
            bindValues(i0, obj);
            i0.step();
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                ResourceCloser.closeSafely(i0, th);
                throw th2;
            }
        }
        ResourceCloser.closeSafely(i0, null);
        // Read right after the insert statement closes and before the rowid query; a count of 0
        // yields -1 instead of a rowid.
        if (DbChanges.getChanges(database) == 0) {
            return -1L;
        }
        // last_insert_rowid is tracked per connection, so this must run on the handle that did the
        // insert, with no other insert in between.
        SQLiteStatement rowIdQuery = database.prepare("SELECT last_insert_rowid()");
        long j;
        try {
            // One step gives the single result row, and column 0 holds the rowid.
            rowIdQuery.step();
            j = rowIdQuery.getLong(0);
        } catch (Throwable th3) {
            try {
                throw th3;
            } catch (Throwable th4) {
                ResourceCloser.closeSafely(rowIdQuery, th3);
                throw th4;
            }
        }
        ResourceCloser.closeSafely(rowIdQuery, null);
        return j;
    }
}
