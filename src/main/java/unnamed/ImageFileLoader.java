/*
 * Bundles thirty small coroutine bodies in one SuspendLambda, selected by index, covering ad-block
 * list refresh, toasts, event and listener delivery, companion chat requests, image download into
 * the cache, music and lyric cache checks, main activity updates and reader preference writes.
 * invoke casts its two arguments, calls create for a fresh instance with the same index, and runs
 * invokeSuspend on it with Unit. create either copies captured and arg forward or, for bodies with
 * a receiver, stores invoke's first argument in captured. invokeSuspend then reads captured and
 * arg for the chosen index, and any throwable leaves through sneakyThrow unwrapped.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.AdblockListsActivity;
import dev.qki.browser.ui.ai.ChatGptActivity;
import dev.qki.browser.ui.companion.CompanionChatActivity;
import dev.qki.browser.ui.discover.DiscoverImagePreviewActivity;
import dev.qki.browser.ui.music.MusicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableDeferredKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.appcompat.app.AppCompatDelegate;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;

public final class ImageFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body; create's default turns any index outside 0 to 28 into 29, which
     * invokeSuspend's default branch, the TurnMode preference write, handles.
     */
    public final int index;
    public final Object arg;
    /**
     * Not final because create assigns it after construction for the receiver-taking indexes 7,
     * 12, 13, 16, 17, 24, 25, 28 and 29; for the others it is set by the four-argument constructor
     * and copied forward.
     */
    public Object captured;

    /**
     * Leaves captured null; create uses this form for receiver-taking indexes and assigns captured
     * right after.
     */
    public ImageFileLoader(Object arg, Continuation continuation, int i) {
        super(2, continuation);
        this.index = i;
        this.arg = arg;
    }

    /**
     * Used when both values are known up front; create calls it to copy captured and arg into the
     * new instance.
     */
    public ImageFileLoader(Object captured, Object arg, Continuation continuation, int i) {
        super(2, continuation);
        this.index = i;
        this.captured = captured;
        this.arg = arg;
    }

    /**
     * Always builds index 12, whose arg is the Function1 later applied to a snapshot of the Source
     * receiver.
     */
    public ImageFileLoader(Function1 completion, Continuation continuation) {
        super(2, continuation);
        this.index = 12;
        this.arg = completion;
    }

    @Override
    public final Continuation create(Object completion, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new ImageFileLoader((AdblockListsActivity) this.captured, (Set) this.arg, continuation, 0);
            case 1:
                return new ImageFileLoader((Activity) this.captured, (UpdateError) this.arg, continuation, 1);
            case 2:
                return new ImageFileLoader((EventSink) this.captured, (Event) this.arg, continuation, 2);
            case 3:
                return new ImageFileLoader((ListenerGroup) this.captured, (Event) this.arg, continuation, 3);
            case 4:
                return new ImageFileLoader((TaskHandle) this.captured, (Callback) this.arg, continuation, 4);
            case 5:
                return new ImageFileLoader((UrlLoader) this.captured, (String) this.arg, continuation, 5);
            case 6:
                return new ImageFileLoader((ChatGptActivity) this.captured, (Uri) this.arg, continuation, 6);
            case 7:
                ImageFileLoader imageFileLoader = new ImageFileLoader((CompanionChatActivity) this.arg, continuation, 7);
                imageFileLoader.captured = completion;
                return imageFileLoader;
            case 8:
                return new ImageFileLoader((CompanionChatActivity) this.captured, (Uri) this.arg, continuation, 8);
            case 9:
                return new ImageFileLoader((String) this.captured, (MemoryItem) this.arg, continuation, 9);
            case 10:
                return new ImageFileLoader((String) this.captured, (Long) this.arg, continuation, 10);
            case 11:
                return new ImageFileLoader((String) this.captured, (TurnResult) this.arg, continuation, 11);
            case 12:
                ImageFileLoader imageFileLoader2 = new ImageFileLoader((Function1) this.arg, continuation);
                imageFileLoader2.captured = completion;
                return imageFileLoader2;
            case 13:
                ImageFileLoader imageFileLoader3 = new ImageFileLoader((Result) this.arg, continuation, 13);
                imageFileLoader3.captured = completion;
                return imageFileLoader3;
            case 14:
                return new ImageFileLoader((DiscoverImagePreviewActivity) this.captured, (String) this.arg, continuation, 14);
            case 15:
                return new ImageFileLoader((String) this.captured, (FetchSpec) this.arg, continuation, 15);
            case 16:
                ImageFileLoader imageFileLoader4 = new ImageFileLoader((Function0) this.arg, continuation, 16);
                imageFileLoader4.captured = completion;
                return imageFileLoader4;
            case 17:
                ImageFileLoader imageFileLoader5 = new ImageFileLoader((SiteContext) this.arg, continuation, 17);
                imageFileLoader5.captured = completion;
                return imageFileLoader5;
            case 18:
                return new ImageFileLoader((MeasurementSource) this.captured, (List) this.arg, continuation, 18);
            case 19:
                return new ImageFileLoader((MusicUrlResolver) this.captured, (String) this.arg, continuation, 19);
            case 20:
                return new ImageFileLoader((MainActivity) this.captured, (RefreshRequest) this.arg, continuation, 20);
            case 21:
                return new ImageFileLoader((MainActivity) this.captured, (Throwable) this.arg, continuation, 21);
            case 22:
                return new ImageFileLoader((MainActivity) this.captured, (String) this.arg, continuation, 22);
            case 23:
                return new ImageFileLoader((MainActivity) this.captured, (DarkMode) this.arg, continuation, 23);
            case 24:
                ImageFileLoader imageFileLoader6 = new ImageFileLoader((SuspendTask) this.arg, continuation, 24);
                imageFileLoader6.captured = completion;
                return imageFileLoader6;
            case 25:
                ImageFileLoader imageFileLoader7 = new ImageFileLoader((MusicActivity) this.arg, continuation, 25);
                imageFileLoader7.captured = completion;
                return imageFileLoader7;
            case 26:
                return new ImageFileLoader((Context) this.captured, (Conversation) this.arg, continuation, 26);
            case 27:
                return new ImageFileLoader((MusicSearchContext) this.captured, (Conversation) this.arg, continuation, 27);
            case 28:
                ImageFileLoader imageFileLoader8 = new ImageFileLoader((ReaderTheme) this.arg, continuation, 28);
                imageFileLoader8.captured = completion;
                return imageFileLoader8;
            default:
                ImageFileLoader imageFileLoader9 = new ImageFileLoader((TurnMode) this.arg, continuation, 29);
                imageFileLoader9.captured = completion;
                return imageFileLoader9;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((ImageFileLoader) create((Source) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((ImageFileLoader) create((Result) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 19:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 23:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                throw null;
            case 25:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                return ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 27:
                ((ImageFileLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                ((ImageFileLoader) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ImageFileLoader) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Shared result flag: it starts true and branches only clear it, so cases 13, 18 and
            // 26 return true unless their test clears it, and case 23 uses it as the night toggle
            // state.
            boolean z = true;
            // Stays null unless case 14 finds a response content type.
            String str = null;
            switch (this.index) {
                case 0: {
                    ResultUtils.throwOnFailure(obj);
                    // The captured activity's Application, not the activity itself, is what goes
                    // to the refresh task.
                    Application application = ((AdblockListsActivity) this.captured).getApplication();
                    application.getClass();
                    Set set = (Set) this.arg;
                    CompletableFuture future = new CompletableFuture();
                    // The future goes to a TaskDispatcher run on AdBlockManager.executor; this
                    // coroutine's thread then blocks on it rather than suspending.
                    AdBlockManager.executor.execute(new TaskDispatcher(1, future, application, set));
                    try {
                        // Waits at most 180 seconds; a timeout, an interruption or an exceptional
                        // completion all land in the catch below.
                        Object obj2 = future.get(180L, TimeUnit.SECONDS);
                        // A null result throws here inside the try, so it also takes the fallback
                        // path.
                        obj2.getClass();
                        return (FilterRefreshResult) obj2;
                    } catch (Exception e) {
                        // Logs under the AdBlock tag and builds a fallback result instead of
                        // rethrowing.
                        Log.e("AdBlock", "等待广告列表刷新超时", e);
                        List list;
                        // The reported ids are the requested set, or every entry of
                        // SubscriptionList.SUBSCRIPTIONS when the set is null.
                        if (set != null) {
                            list = CollectionUtils.toList(set);
                        } else {
                            // Fall back to the ids of all built-in lists
                            Iterable lists = SubscriptionList.SUBSCRIPTIONS;
                            ArrayList ids = new ArrayList(CollectionUtils.sizeOrDefault(lists, 10));
                            for (AdBlockSubscription adblockList : (Iterable<AdBlockSubscription>) lists) {
                                ids.add(adblockList.id);
                            }
                            list = ids;
                        }
                        return new FilterRefreshResult(EmptyList.INSTANCE, EmptyList.INSTANCE, list);
                    }
                }
                case 1:
                    ResultUtils.throwOnFailure(obj);
                    Context context = (Activity) this.captured;
                    String message = ((UpdateError) this.arg).error.getMessage();
                    // Toast duration 1 is Toast.LENGTH_LONG; a null error message is formatted
                    // into the string as empty text.
                    Toast.makeText(context, context.getString(R.string.update_check_network_error, message == null ? "" : message), 1).show();
                    return Unit.INSTANCE;
                case 2:
                    ResultUtils.throwOnFailure(obj);
                    ((EventSink) this.captured).emit(((Event) this.arg).value);
                    return Unit.INSTANCE;
                case 3:
                    ResultUtils.throwOnFailure(obj);
                    // Listeners are called in the collection's iteration order with the event's
                    // value; one that throws stops the rest, and the throwable leaves through
                    // sneakyThrow.
                    Iterator iterator = ((ListenerGroup) this.captured).listeners.iterator();
                    iterator.getClass();
                    while (iterator.hasNext()) {
                        ((EventListener) iterator.next()).onEvent(((Event) this.arg).value);
                    }
                    return Unit.INSTANCE;
                case 4:
                    ResultUtils.throwOnFailure(obj);
                    TaskHandle taskHandle = (TaskHandle) this.captured;
                    // Both the handle and the callback may be null; the handle is cancelled before
                    // the callback receives null.
                    if (taskHandle != null) {
                        taskHandle.cancel();
                    }
                    Callback callback = (Callback) this.arg;
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return Unit.INSTANCE;
                case 5:
                    ResultUtils.throwOnFailure(obj);
                    return ((UrlLoader) this.captured).load((String) this.arg);
                case 6:
                    ResultUtils.throwOnFailure(obj);
                    // Hands the captured activity and uri to ShareHelper.saveToShare and returns
                    // its result; case 8 does the same for the companion activity.
                    return ShareHelper.saveToShare((ChatGptActivity) this.captured, (Uri) this.arg);
                case 7:
                    // captured is the scope passed to invoke as p1.
                    CoroutineScope coroutineScope = (CoroutineScope) this.captured;
                    ResultUtils.throwOnFailure(obj);
                    CompanionChatActivity companionChatActivity = (CompanionChatActivity) this.arg;
                    // Both memory jobs, variants 0 and 1, start in that scope without being
                    // awaited, and the body returns at once.
                    Coroutines.launch(coroutineScope, null, null, new MemorySyncCoroutine(companionChatActivity, null, 0), 3);
                    Coroutines.launch(coroutineScope, null, null, new MemorySyncCoroutine(companionChatActivity, null, 1), 3);
                    return Unit.INSTANCE;
                case 8:
                    ResultUtils.throwOnFailure(obj);
                    return ShareHelper.saveToShare((CompanionChatActivity) this.captured, (Uri) this.arg);
                case 9:
                    ResultUtils.throwOnFailure(obj);
                    String str2 = (String) this.captured;
                    // The memory id is appended to the path; captured is the third argument of
                    // AdBlockUtils.get, and a null one throws at getClass before any request is
                    // made.
                    long j = ((MemoryItem) this.arg).id;
                    str2.getClass();
                    return AdBlockUtils.get("/api/v1/companion/memories/" + j, null, str2, 10);
                case 10:
                    ResultUtils.throwOnFailure(obj);
                    String str3 = (String) this.captured;
                    long longValue = ((Long) this.arg).longValue();
                    str3.getClass();
                    // Sends a JSON body with last_read_message_id set to the given id, using
                    // captured as in case 9.
                    return AdBlockUtils.post("/api/v1/companion/read", new JSONObject().put("last_read_message_id", longValue), str3, 8);
                case 11:
                    ResultUtils.throwOnFailure(obj);
                    String str4 = (String) this.captured;
                    TurnResult turnResult = (TurnResult) this.arg;
                    // Takes the first element of messages, or turnResult.fallback when the list is
                    // empty; for example, messages with ids 42 then 40 send 42, and no messages
                    // send fallback's id.
                    ChatMessage2 lastMessage = (ChatMessage2) CollectionUtils.firstOrNull(turnResult.messages);
                    long j2 = (lastMessage == null ? turnResult.fallback : lastMessage).id;
                    str4.getClass();
                    return AdBlockUtils.post("/api/v1/companion/read", new JSONObject().put("last_read_message_id", j2), str4, 8);
                case 12:
                    ResultUtils.throwOnFailure(obj);
                    Source source = (Source) this.captured;
                    source.getClass();
                    // The receiver must be a SourceWrapper, or the cast throws ClassCastException;
                    // its snapshot is passed to the stored Function1, whose result is returned.
                    Snapshot snapshot = ((SourceWrapper) source).snapshot();
                    return ((Function1) this.arg).invoke(snapshot);
                case 13:
                    ResultUtils.throwOnFailure(obj);
                    Result result = (Result) this.captured;
                    Object obj3 = this.arg;
                    // True only when captured is a Triple2 whose version is at most arg's version;
                    // arg is cast only after the first check passes. Example: versions 3 and 5
                    // give true, 7 and 5 give false, and a non-Triple2 captured gives false.
                    if (!(result instanceof Triple2) || ((Triple2) result).version > ((Triple2) ((Result) obj3)).version) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 14:
                    ResultUtils.throwOnFailure(obj);
                    Context context3 = (DiscoverImagePreviewActivity) this.captured;
                    String str5 = (String) this.arg;
                    // shareClient is created once and shared: the unlocked read skips locking once
                    // it is set, and the second read inside synchronized stops two threads from
                    // both building a client.
                    Lock lock = DiscoverImagePreviewActivity.shareLock;
                    OkHttpClient httpClient = DiscoverImagePreviewActivity.shareClient;
                    if (httpClient == null) {
                        synchronized (lock) {
                            httpClient = DiscoverImagePreviewActivity.shareClient;
                            if (httpClient == null) {
                                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                                TimeUnit timeUnit = TimeUnit.SECONDS;
                                // Allows 15 seconds to connect and 30 seconds for the whole call,
                                // with retries on connection failure.
                                httpClientBuilder.connectTimeout(15L, timeUnit);
                                httpClientBuilder.callTimeout(30L, timeUnit);
                                httpClientBuilder.retryOnConnectionFailure(true);
                                httpClient = new OkHttpClient(httpClientBuilder);
                                DiscoverImagePreviewActivity.shareClient = httpClient;
                            }
                        }
                    }
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(str5);
                    // The request carries fixed Referer and mobile-browser User-Agent headers.
                    requestBuilder.header("Referer", "https://mp.weixin.qq.com/");
                    requestBuilder.header("User-Agent", "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
                    // execute runs synchronously on the calling thread; an IOException leaves
                    // through sneakyThrow.
                    Response executeThrowFailure = httpClient.newCall(requestBuilder.build()).execute();
                    File file;
                    try {
                        if (!executeThrowFailure.isSuccessful()) {
                            // A code outside the successful range throws; the outer catch closes
                            // the response before rethrowing.
                            throw new IllegalStateException(("HTTP " + executeThrowFailure.code()).toString());
                        }
                        ResponseBody responseBody = executeThrowFailure.body();
                        if (responseBody == null) {
                            throw new IllegalStateException("empty body");
                        }
                        MediaType mediaType = responseBody.contentType();
                        if (mediaType != null) {
                            str = mediaType.subtype();
                        }
                        if (str == null) {
                            str = "";
                        }
                        // The extension comes from the media subtype's prefix, so image/png gives
                        // png and image/webp gives webp; any other subtype, or no content type at
                        // all, gives jpg.
                        String str6 = StringUtils.startsWith(str, "png", false) ? "png" : StringUtils.startsWith(str, "webp", false) ? "webp" : StringUtils.startsWith(str, "gif", false) ? "gif" : "jpg";
                        File dir = new File(context3.getCacheDir(), "discover-share");
                        // An existing directory makes mkdirs return false, so its result is not
                        // used; a directory that could not be made shows up when FileOutputStream
                        // opens the file.
                        dir.mkdirs();
                        // Names the file share_ plus the current millisecond time and the chosen
                        // extension.
                        file = new File(dir, "share_" + System.currentTimeMillis() + "." + str6);
                        InputStream byteStream = responseBody.byteStream();
                        // Streams close innermost first: the file, then the body stream, then the
                        // response; on failure each layer is closed with the throwable passed
                        // along, and the throwable is rethrown.
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                StreamCopier.copy(byteStream, fileOutputStream);
                            } catch (Throwable th) {
                                CloseableUtils.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            fileOutputStream.close();
                        } catch (Throwable th2) {
                            CloseableUtils.closeFinally(byteStream, th2);
                            throw th2;
                        }
                        byteStream.close();
                    } catch (Throwable th3) {
                        CloseableUtils.closeFinally(executeThrowFailure, th3);
                        throw th3;
                    }
                    // The response is closed only after the copy finishes, and the written file is
                    // returned.
                    executeThrowFailure.close();
                    return file;
                case 15:
                    ResultUtils.throwOnFailure(obj);
                    String str7 = (String) this.captured;
                    FetchSpec fetchSpec = (FetchSpec) this.arg;
                    String str8 = fetchSpec.url;
                    // When url is null or blank the fallback URL is used; otherwise str is passed,
                    // which is still null at this point.
                    // AdBlockUtils.request(2, token, url, fallback) is not in the code, and nothing starts case 15.
                    throw new UnsupportedOperationException("AdBlockUtils.request(int, String, String, String)");
                case 16:
                    // captured is the receiver scope; its context supplies the Job this blocking
                    // call is tied to.
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.captured;
                    ResultUtils.throwOnFailure(obj);
                    CoroutineContext context4 = coroutineScope2.getCoroutineContext();
                    Function0 cacheFactoryCallable = (Function0) this.arg;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        TraverseList newTraverseList = new TraverseList();
                        // The handle from attaching newTraverseList to the scope's Job is stored
                        // on it in cacheFactory.
                        newTraverseList.cacheFactory = JobUtils.attach(JobUtils.jobOf(context4), true, newTraverseList);
                        // Wait until the state allows running the block, then run it
                        while (true) {
                            // State 0 passes only after the compare-and-swap below confirms it,
                            // and otherwise the loop rereads; states 2 and 3 go straight to the
                            // block; any other value goes to TraverseList.returnCache.
                            int intVolatile = UnsafeAccess.UNSAFE.getIntVolatile(newTraverseList, TraverseList.EMPTY_CACHE);
                            if (intVolatile != 0) {
                                if (intVolatile != 2 && intVolatile != 3) {
                                    TraverseList.returnCache(intVolatile);
                                    throw null;
                                }
                            } else if (!UnsafeAccess.UNSAFE.compareAndSwapInt(newTraverseList, TraverseList.EMPTY_CACHE, intVolatile, 0)) {
                                continue;
                            }
                            try {
                                return cacheFactoryCallable.invoke();
                            } finally {
                                // release runs whether the block returns or throws.
                                newTraverseList.release();
                            }
                        }
                    } catch (InterruptedException e2) {
                        // An interruption becomes a CancellationException that keeps it as the
                        // cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e2);
                    }
                case 17:
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.captured;
                    SiteContext siteContext = (SiteContext) this.arg;
                    Lifecycle lifecycleOwner = siteContext.owner;
                    // Lifecycle states order DESTROYED below INITIALIZED, so only a destroyed
                    // owner fails this test, and then the scope's Job is cancelled instead of
                    // siteContext being added as an observer.
                    if (lifecycleOwner.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        lifecycleOwner.addObserver(siteContext);
                    } else {
                        // A scope with no Job in its context is left as it is.
                        Job job = (Job) coroutineScope3.getCoroutineContext().get(Job.Key);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }
                    return Unit.INSTANCE;
                case 18:
                    ResultUtils.throwOnFailure(obj);
                    List list = (List) this.arg;
                    RangeBuilder builder = new RangeBuilder();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Each measurement's value is added to the builder in list order.
                        builder.add(((Measurement) it.next()).value);
                    }
                    // True only when the upper bound of the built span is above 30; for example,
                    // 31 gives true and 30 gives false.
                    if (((Number) builder.build().range.span().getUpper()).intValue() <= 30) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 19:
                    ResultUtils.throwOnFailure(obj);
                    // pendingResult is replaced with a new, uncompleted deferred before the script
                    // is evaluated.
                    WebView webView = ((MusicUrlResolver) this.captured).getWebView();
                    ((MusicUrlResolver) this.captured).pendingResult = CompletableDeferredKt.CompletableDeferred(null);
                    // JSONObject.quote wraps the argument in quotes and escapes it, so quotes or
                    // backslashes in it stay inside the JavaScript string literal; the result
                    // callback is null, so nothing is read back here.
                    webView.evaluateJavascript("window.__lxLoadScript(" + JSONObject.quote((String) this.arg) + ")", null);
                    return Unit.INSTANCE;
                case 20:
                    ResultUtils.throwOnFailure(obj);
                    ((MainActivity) this.captured).refreshCurrentPage(((RefreshRequest) this.arg).force);
                    return Unit.INSTANCE;
                case 21:
                    ResultUtils.throwOnFailure(obj);
                    Context context5 = (MainActivity) this.captured;
                    String message2 = ((Throwable) this.arg).getMessage();
                    // A throwable with no message shows the image_share_failed string instead.
                    if (message2 == null) {
                        message2 = context5.getString(R.string.image_share_failed);
                        message2.getClass();
                    }
                    Toast.makeText(context5, message2, 1).show();
                    return Unit.INSTANCE;
                case 22:
                    ResultUtils.throwOnFailure(obj);
                    // Returns whatever remove returns for the tab id.
                    return ((MainActivity) this.captured).closedTabIds.remove((String) this.arg);
                case 23:
                    DarkMode nightMode = (DarkMode) this.arg;
                    ResultUtils.throwOnFailure(obj);
                    MainActivity mainActivity = (MainActivity) this.captured;
                    ReceiverUnregisterHolder browserMenu = mainActivity.browserMenu;
                    if (browserMenu == null) {
                        // browserMenu is a lateinit property; if it is not yet set, this throws
                        // UninitializedPropertyAccessException before anything is changed.
                        Intrinsics.throwUninitializedPropertyAccessException("browserMenu");
                        throw null;
                    }
                    // The night toggle is on only for DarkMode.ON, and every other mode turns it
                    // off; the app-wide night mode is then set from the full value by
                    // DarkModeKt.toDefaultNightMode.
                    if (nightMode != DarkMode.ON) {
                        z = false;
                    }
                    browserMenu.setToggle(MenuAction.NIGHT, z, R.string.menu_grid_night_on, R.string.menu_grid_night);
                    AppCompatDelegate.setDefaultNightMode(DarkModeKt.toDefaultNightMode(nightMode));
                    return Unit.INSTANCE;
                case 24:
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope4 = (CoroutineScope) this.captured;
                    throw null;
                case 25:
                    // captured is the receiver scope, as in case 7.
                    CoroutineScope coroutineScope5 = (CoroutineScope) this.captured;
                    ResultUtils.throwOnFailure(obj);
                    MusicActivity musicActivity = (MusicActivity) this.arg;
                    // Starts the two music UI jobs, variants 0 and 1, in that scope and returns
                    // without waiting for them.
                    Coroutines.launch(coroutineScope5, null, null, new MusicUiCoroutine(musicActivity, null, 0), 3);
                    Coroutines.launch(coroutineScope5, null, null, new MusicUiCoroutine(musicActivity, null, 1), 3);
                    return Unit.INSTANCE;
                case 26:
                    ResultUtils.throwOnFailure(obj);
                    Context context6 = (Context) this.captured;
                    context6.getClass();
                    Conversation musicRequest = (Conversation) this.arg;
                    // True when either cache has the track; getCachedPlayFile is asked only if
                    // findCachedFile returns null.
                    if (MusicAudioCache.INSTANCE.findCachedFile(context6, musicRequest, null) == null && MusicAudioCache.INSTANCE.getCachedPlayFile(context6, musicRequest) == null) {
                        z = false;
                    }
                    return Boolean.valueOf(z);
                case 27:
                    ResultUtils.throwOnFailure(obj);
                    MusicSearchContext musicSearchContext = (MusicSearchContext) this.captured;
                    Conversation musicRequest2 = (Conversation) this.arg;
                    Application application2 = musicSearchContext.app;
                    Object success;
                    try {
                        // Non-blank cached lyrics end the body early, so loadLyrics runs only when
                        // the cache is empty or blank.
                        String str9 = LyricCache.readCachedLyrics(application2, musicRequest2);
                        if (str9 != null && !StringUtils.isBlank(str9)) {
                            return Unit.INSTANCE;
                        }
                        success = LyricCache.loadLyrics(application2, musicRequest2, 0L);
                    } catch (Throwable th3) {
                        // Any throwable from reading or loading is wrapped as a failure instead of
                        // propagating.
                        success = new Failure(th3);
                    }
                    Throwable exceptionOrNull = Result2.exceptionOrNull(success);
                    // A failed prefetch is only logged as a warning, and the body still returns
                    // Unit.
                    if (exceptionOrNull != null) {
                        Log.w("MusicLyricCache", "prefetch lyric failed", exceptionOrNull);
                    }
                    return Unit.INSTANCE;
                case 28:
                    // captured is the preferences object passed to invoke as p1, so the write
                    // lands in that edit.
                    MutablePreferences settingsWriter = (MutablePreferences) this.captured;
                    ResultUtils.throwOnFailure(obj);
                    // Stores the enum constant's name(), so the saved text is tied to how the
                    // constant is named.
                    settingsWriter.set(ReaderSettingsStore.readerThemeKey, ((ReaderTheme) this.arg).name());
                    return Unit.INSTANCE;
                default:
                    MutablePreferences settingsWriter2 = (MutablePreferences) this.captured;
                    ResultUtils.throwOnFailure(obj);
                    // Follows the same pattern as case 28, for the turn mode key.
                    settingsWriter2.set(ReaderSettingsStore.turnModeKey, ((TurnMode) this.arg).name());
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException from the download, is rethrown as it
            // is, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
