/*
 * Runs one of eleven unrelated coroutine bodies chosen by switchId: an update-check fetch and JSON
 * parse, a chat reply UI update, two token-carrying JSON posts, home-list, share and reward
 * actions on MainActivity, a search call, a novel state update, an Android ID lookup in
 * preferences, and an HTTPS script download. A coroutine builder calls invoke with the receiver.
 * invoke calls create to get a fresh copy that carries the captured fields, then runs
 * invokeSuspend on that copy. Depending on the branch, a failure is returned as a value
 * (UpdateError, Result2, null) or rethrown through sneakyThrow.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import dev.qki.browser.MainActivity;
import dev.qki.browser.R;
import dev.qki.browser.ui.ai.ChatGptActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend. The two fixed-id constructors set 2
     * and 10, and every value outside 0 to 9 lands in the default branch, the script download.
     */
    public final int switchId;
    /**
     * Not final because create stores the coroutine receiver here for branches 0, 7, 9 and the
     * default. The other branches keep a captured object here, such as an activity, a view model
     * or a memory item.
     */
    public Object payload;
    /**
     * Captured arguments whose types depend on switchId. Each branch casts them back, so passing
     * the wrong type for an id fails with ClassCastException when create or invokeSuspend runs.
     */
    public final Object input;
    public final Object context;

    /**
     * Leaves payload unset; create fills it with the receiver for the branches built through this
     * constructor.
     */
    public BackgroundTask(Object context, Object input, Continuation continuation, int switchId) {
        super(2, continuation);
        this.switchId = switchId;
        this.context = context;
        this.input = input;
    }

    /**
     * General form that keeps a captured object in payload alongside the two other arguments.
     */
    public BackgroundTask(Object payload, Object context, Object input, Continuation continuation, int switchId) {
        super(2, continuation);
        this.switchId = switchId;
        this.payload = payload;
        this.context = context;
        this.input = input;
    }

    /**
     * Fixed to branch 2: the token goes in input, the memory item in payload and the new value in
     * context.
     */
    public BackgroundTask(String input, MemoryItem payload, String context, Continuation continuation) {
        super(2, continuation);
        this.switchId = 2;
        this.input = input;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Fixed to the default branch (id 10): the script URL goes in input and the manager holding
     * the HTTP client goes in context.
     */
    public BackgroundTask(String input, MusicSourceManager context, Continuation continuation) {
        super(2, continuation);
        this.switchId = 10;
        this.input = input;
        this.context = context;
    }

    /**
     * Same fields as the five-argument form, with switchId first; branches 3 and 6 use it.
     */
    public BackgroundTask(int switchId, Continuation continuation, Object payload, Object context, String input) {
        super(2, continuation);
        this.payload = payload;
        this.input = input;
        this.context = context;
        this.switchId = switchId;
    }

    /**
     * Builds a new task with the same id from the captured fields, so each run has its own state.
     * Branches 0, 7, 9 and the default also store the new receiver (value) in payload; the other
     * branches ignore it.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (switchId) {
            case 0: {
                BackgroundTask task = new BackgroundTask((Activity) context, (String) input, continuation, 0);
                task.payload = value;
                return task;
            }
            case 1: {
                BackgroundTask task = new BackgroundTask((ChatGptActivity) payload, (ChatReply) context, (String) input, continuation, 1);
                return task;
            }
            case 2: {
                BackgroundTask task = new BackgroundTask((String) input, (MemoryItem) payload, (String) context, continuation);
                return task;
            }
            case 3: {
                BackgroundTask task = new BackgroundTask(3, continuation, (ActivityBinding) payload, (String) context, (String) input);
                return task;
            }
            case 4: {
                BackgroundTask task = new BackgroundTask((MainActivity) payload, (List) context, (List) input, continuation, 4);
                return task;
            }
            case 5: {
                BackgroundTask task = new BackgroundTask((MainActivity) payload, (File) context, (String) input, continuation, 5);
                return task;
            }
            case 6: {
                BackgroundTask task = new BackgroundTask(6, continuation, (MainActivity) payload, (RewardResult) context, (String) input);
                return task;
            }
            case 7: {
                BackgroundTask task = new BackgroundTask((SearchParams) context, (String) input, continuation, 7);
                task.payload = value;
                return task;
            }
            case 8: {
                BackgroundTask task = new BackgroundTask((NovelViewModel) payload, (List) context, (List) input, continuation, 8);
                return task;
            }
            case 9: {
                BackgroundTask task = new BackgroundTask((Ref.ObjectRef) context, (SettingsRepository) input, continuation, 9);
                task.payload = value;
                return task;
            }
            default: {
                BackgroundTask task = new BackgroundTask((String) input, (MusicSourceManager) context, continuation);
                task.payload = value;
                return task;
            }
        }
    }

    /**
     * Creates the task for this receiver and runs its body at once. Branches 0, 2, 3, 7 and the
     * default return whatever invokeSuspend produced; the others discard it and return Unit.
     * Branch 9 takes a MutablePreferences receiver instead of a CoroutineScope.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (switchId) {
            case 0:
                return ((BackgroundTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1: {
                BackgroundTask task = (BackgroundTask) create((CoroutineScope) value, (Continuation) continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2:
                return ((BackgroundTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BackgroundTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4: {
                BackgroundTask task = (BackgroundTask) create((CoroutineScope) value, (Continuation) continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                BackgroundTask task = (BackgroundTask) create((CoroutineScope) value, (Continuation) continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                BackgroundTask task = (BackgroundTask) create((CoroutineScope) value, (Continuation) continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7:
                return ((BackgroundTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8: {
                BackgroundTask task = (BackgroundTask) create((CoroutineScope) value, (Continuation) continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 9: {
                BackgroundTask task = (BackgroundTask) create((MutablePreferences) value, (Continuation) continuation);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default:
                return ((BackgroundTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Runs the body for switchId on this instance. throwOnFailure near the start of each branch
     * rethrows a failed resume result before any work. Any Throwable escaping a branch, checked
     * ones included, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (switchId) {
                case 0: {
                    Object failure;
                    // Stays IDLE when parsing fails or the package check rejects the JSON; only a
                    // fetch failure turns it into UpdateError.
                    UpdateResult updateResult = UpdateStatus.IDLE;
                    CoroutineScope scope = (CoroutineScope) payload;
                    ResultUtils.throwOnFailure(result);
                    String url = (String) input;
                    // Catching here turns a fetch exception into a Failure value, so it is
                    // reported as UpdateError instead of escaping the coroutine.
                    try {
                        failure = UpdateChecker.fetchUrl(url, "application/json", null);
                    } catch (Throwable error) {
                        failure = new Failure(error);
                    }
                    Context activityContext = (Activity) context;
                    Throwable error = Result2.exceptionOrNull(failure);
                    if (error == null) {
                        String body = (String) failure;
                        Object parseResult;
                        try {
                            String trimmed = StringUtils.trim(body).toString();
                            JSONObject obj = new JSONObject(trimmed);
                            // Accepts both a bare object and one wrapped under "data".
                            if (obj.has("data")) {
                                obj = obj.getJSONObject("data");
                            }
                            // apkVersionCode wins over versionCode. When neither key exists,
                            // Integer.MIN_VALUE marks the absence and the parse yields null.
                            int versionCode;
                            if (obj.has("apkVersionCode")) {
                                versionCode = obj.getInt("apkVersionCode");
                            } else if (obj.has("versionCode")) {
                                versionCode = obj.getInt("versionCode");
                            } else {
                                versionCode = Integer.MIN_VALUE;
                            }
                            if (versionCode != Integer.MIN_VALUE) {
                                // Each field reads the apk-prefixed key first and falls back to
                                // the plain key. A URL that is empty after trimming also yields
                                // null.
                                String apkUrl = obj.optString("apkUrl", obj.optString("url", ""));
                                apkUrl.getClass();
                                apkUrl = StringUtils.trim(apkUrl).toString();
                                if (apkUrl.length() != 0) {
                                    String versionName = obj.optString("apkVersionName", obj.optString("versionName", ""));
                                    // Blank values get defaults: the name becomes "v?", the size
                                    // "0 MB" and the description a single space. A blank md5 or
                                    // applicationId becomes null.
                                    String nameValue = StringUtils.isBlank(versionName) ? "v?" : versionName;
                                    String size = obj.optString("apkSize", obj.optString("size", "0 MB"));
                                    String sizeValue = StringUtils.isBlank(size) ? "0 MB" : size;
                                    String description = obj.optString("apkDescription", obj.optString("updateLog", obj.optString("changelog", "")));
                                    String descValue = StringUtils.isBlank(description) ? " " : description;
                                    String md5 = obj.optString("apkMd5", obj.optString("md5", ""));
                                    md5.getClass();
                                    String md5Value = !StringUtils.isBlank(md5) ? md5 : null;
                                    boolean forceUpdate = obj.optBoolean("forceUpdate", obj.optBoolean("forcedUpgrade", false));
                                    String appId = obj.optString("applicationId", obj.optString("packageName", ""));
                                    appId.getClass();
                                    appId = StringUtils.trim(appId).toString();
                                    String appIdValue = appId.length() > 0 ? appId : null;
                                    parseResult = new UpdateInfo(versionCode, nameValue, apkUrl, sizeValue, descValue, md5Value, forceUpdate, appIdValue);
                                } else {
                                    parseResult = null;
                                }
                            } else {
                                parseResult = null;
                            }
                        } catch (Throwable parseError) {
                            parseResult = new Failure(parseError);
                        }
                        // Example: {"data":{"versionCode":51,"url":"a.apk"}} parses to
                        // UpdateInfo(51, "v?", "a.apk", "0 MB", " ", null, false, null).
                        UpdateInfo info = (UpdateInfo)(!(parseResult instanceof Failure) ? parseResult : null);
                        if (info == null) {
                            Log.w("AppUpdateHelper", "JSON 解析失败或缺少 apkUrl / versionCode");
                        } else {
                            String jsonAppId = info.applicationId;
                            String currentAppId = activityContext.getPackageName();
                            String buildChannel = "standard";
                            // The channel is the trimmed literal "standard" and falls back to
                            // buildChannel when empty. When it equals buildChannel, the JSON may
                            // omit applicationId; otherwise a missing applicationId is rejected
                            // with a warning.
                            String channel = StringUtils.trim("standard").toString();
                            if (channel.length() == 0) {
                                channel = buildChannel;
                            }
                            if (channel.equals(buildChannel) || !(jsonAppId == null || StringUtils.isBlank(jsonAppId))) {
                                // An applicationId that is present must equal this app's package
                                // name. A mismatch only logs a warning and leaves the result IDLE.
                                if (jsonAppId == null || StringUtils.isBlank(jsonAppId) || jsonAppId.equals(currentAppId)) {
                                    // A version code of 50 or below reports UP_TO_DATE and
                                    // anything higher wraps the info in UpdateAvailable, so the
                                    // example above with 51 yields UpdateAvailable.
                                    updateResult = info.versionCode <= 50 ? UpdateStatus.UP_TO_DATE : new UpdateAvailable(info);
                                } else {
                                    Log.w("AppUpdateHelper", "更新 JSON 包名不匹配 json=" + jsonAppId + " app=" + currentAppId);
                                }
                            } else {
                                Log.w("AppUpdateHelper", "非官方包更新 JSON 缺少 applicationId，已拒绝");
                            }
                        }
                    } else {
                        Log.e("AppUpdateHelper", "检查更新失败", error);
                        updateResult = new UpdateError(error);
                    }
                    return updateResult;
                }
                case 1: {
                    ChatReply reply = (ChatReply) context;
                    String unitPrice = reply.unitPrice;
                    String credits = reply.credits;
                    ResultUtils.throwOnFailure(result);
                    ChatGptActivity activity = (ChatGptActivity) payload;
                    ArrayList messages = activity.getMessages();
                    // Nothing below runs once the activity is finishing or destroyed, so a reply
                    // that arrives after close changes no UI state and saves nothing.
                    if (!(activity.isFinishing() || activity.isDestroyed())) {
                        // Blank credit or price values keep what the activity already shows.
                        if (!StringUtils.isBlank(credits)) {
                            activity.setCredits(credits);
                        }
                        if (!StringUtils.isBlank(unitPrice)) {
                            activity.setUnitPrice(unitPrice);
                        }
                        ChatMessage last = (ChatMessage) CollectionUtils.lastOrNull(messages);
                        // Only an assistant message at the end of the list is filled in. Otherwise
                        // the list is left alone, but the title, controls and conversation are
                        // still refreshed and saved.
                        if (last != null && Intrinsics.areEqual(last.role, "assistant")) {
                            String content = reply.content;
                            if (StringUtils.isBlank(content)) {
                                content = activity.getString(R.string.chatgpt_image);
                                content.getClass();
                            }
                            last.content = content;
                            // A null or blank image path marks the message as an error and
                            // replaces its content with the network-error string, overriding any
                            // text from the reply.
                            String text = (String) input;
                            last.imagePath = text;
                            if (text == null || StringUtils.isBlank(text)) {
                                last.isError = true;
                                String error = activity.getString(R.string.chatgpt_network_error);
                                error.getClass();
                                last.content = error;
                            }
                            // The adapter may be null, in which case only the message data
                            // changes.
                            RecyclerAdapter adapter = activity.getMessageAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        activity.refreshTitle();
                        activity.refreshControls();
                        activity.saveConversation();
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultUtils.throwOnFailure(result);
                    String token = (String) input;
                    long memoryId = ((MemoryItem) payload).id;
                    String value = (String) context;
                    token.getClass();
                    // The path is built from the item's id, e.g. id 42 gives
                    // /api/v1/companion/memories/42. The body is {"value": value}, and
                    // AdBlockUtils.post's return value becomes the coroutine result.
                    String path = "/api/v1/companion/memories/" + memoryId;
                    JSONObject body = new JSONObject().put("value", value);
                    body.getClass();
                    return AdBlockUtils.post(path, body, token);
                }
                case 3: {
                    ResultUtils.throwOnFailure(result);
                    ActivityBinding binding = (ActivityBinding) payload;
                    // The auth token and network come from fields of the binding object; the
                    // amount and address are captured strings.
                    String authToken = (String) binding.boundKeys;
                    String amount = (String) input;
                    String address = (String) context;
                    String network = (String) binding.cameraInfoCache;
                    authToken.getClass();
                    amount.getClass();
                    JSONObject body = new JSONObject()
                            .put("amount", amount)
                            .put("address", address)
                            .put("network", network);
                    body.getClass();
                    // Posts the withdrawal with 8 as postWithRetry's last argument. A missing
                    // amount_usdt, balance_usdt, status or id falls back to the requested amount,
                    // "0", "pending" or 0.
                    JSONObject response = AdBlockUtils.postWithRetry("/api/v1/invite/withdraw", body, authToken, 8);
                    long id = response.optLong("id");
                    String amountStr = response.optString("amount_usdt", amount);
                    amountStr.getClass();
                    String balance = response.optString("balance_usdt", "0");
                    balance.getClass();
                    String status = response.optString("status", "pending");
                    status.getClass();
                    return new WithdrawResult(amountStr, balance, status, id);
                }
                case 4: {
                    ResultUtils.throwOnFailure(result);
                    MainActivity activity = (MainActivity) payload;
                    HomeShortcutAdapter adapter = activity.dataSource;
                    // A null adapter counts as not editing. While the adapter's editing flag is
                    // set, the import result is dropped without replacing recent items or showing
                    // a toast.
                    boolean editing = adapter != null && adapter.editing;
                    if (!editing) {
                        // context becomes the new recent list, while the toast counts the entries
                        // of input, a separate list; duration 0 is Toast.LENGTH_SHORT.
                        activity.setRecentItems((List) context);
                        Object[] counts = new Object[1];
                        int size = ((List) input).size();
                        counts[0] = new Integer(size);
                        Toast.makeText(activity, activity.getString(R.string.import_hot_sites_done, counts), 0).show();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    ResultUtils.throwOnFailure(result);
                    MainActivity activity = (MainActivity) payload;
                    // The authority is the package name plus ".fileProvider". FileProvider
                    // requires it to match a declared provider, or getUriForFile throws.
                    String authority = Checks.concat(activity.getPackageName(), ".fileProvider");
                    Uri uri = FileProvider.getUriForFile(activity, authority, (File) context);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType((String) input);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                    // content URI; input supplies the MIME type.
                    intent.addFlags(1);
                    Intent chooser = Intent.createChooser(intent, activity.getString(R.string.image_menu_share));
                    chooser.getClass();
                    activity.startActivity(chooser);
                    return Unit.INSTANCE;
                }
                case 6: {
                    ResultUtils.throwOnFailure(result);
                    MainActivity activity = (MainActivity) payload;
                    Set closedTabIds = activity.closedTabIds;
                    String tabId = (String) input;
                    // Moves the tab id out of closedTabIds and into pendingPermissions before any
                    // UI feedback.
                    closedTabIds.remove(tabId);
                    activity.pendingPermissions.add(tabId);
                    RewardResult reward = (RewardResult) context;
                    String message = reward.message;
                    if (message != null) {
                        Toast.makeText(activity, activity.getString(R.string.reward_earned_toast, message), 0).show();
                    }
                    Integer points = reward.points;
                    Integer bonus = reward.bonus;
                    // When either number is missing, the filter lists are refreshed instead of
                    // showing progress.
                    if (points == null || bonus == null) {
                        activity.refreshFilterLists(true);
                    } else {
                        // Example: points 3 and bonus 2 give RewardProgress(3, 5, 2), the middle
                        // value being their sum. The elapsed-realtime stamp is taken only on this
                        // path.
                        int pointsValue = points;
                        int pointsUpper = points;
                        int total = pointsUpper + bonus.intValue();
                        int bonusValue = bonus;
                        RewardProgress progress = new RewardProgress(pointsValue, total, bonusValue);
                        activity.showRewardProgress(progress);
                        activity.lastActiveTime = SystemClock.elapsedRealtime();
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Object failure;
                    CoroutineScope scope = (CoroutineScope) payload;
                    ResultUtils.throwOnFailure(result);
                    SearchParams params = (SearchParams) context;
                    String query = (String) input;
                    try {
                        // Exceptions are stored as a Failure inside Result2, so the caller
                        // receives search errors as a value rather than as a thrown exception.
                        failure = CacheSingleton.search(params, query, 1);
                    } catch (Throwable error) {
                        failure = new Failure(error);
                    }
                    return new Result2(failure);
                }
                case 8: {
                    ResultUtils.throwOnFailure(result);
                    NovelViewModel viewModel = (NovelViewModel) payload;
                    List sources = (List) context;
                    List lastError = (List) input;
                    // bookSources is set directly on the view model, outside the state flow.
                    viewModel.bookSources = sources;
                    MutableStateFlow stateFlow = viewModel.state;
                    Object value;
                    NovelUiState current;
                    NovelUiState newValue;
                    // Compare-and-set loop: if another writer changes the state between getValue
                    // and compareAndSet, the copy is rebuilt from the newer state, so that update
                    // is not lost.
                    do {
                        value = stateFlow.getValue();
                        current = (NovelUiState) value;
                        List mappedOrigins;
                        // A non-empty input list replaces origins and an empty one keeps the
                        // current origins; the copy also carries sources.size().
                        if (!lastError.isEmpty()) {
                            mappedOrigins = lastError;
                        } else {
                            mappedOrigins = current.origins;
                        }
                        newValue = NovelUiState.copy(current, null, mappedOrigins, null, sources.size(), null, false, null, false, null, null, false, null, null, null, null, 0, null, false, null, false, null, false, null, false, 0, 0.0f, null, null, null, 0.0f, null, false, null, null, null, null, -11, 15);
                    } while (!stateFlow.compareAndSet(value, newValue));
                    return Unit.INSTANCE;
                }
                case 9: {
                    Ref.ObjectRef ref = (Ref.ObjectRef) context;
                    MutablePreferences store = (MutablePreferences) payload;
                    ResultUtils.throwOnFailure(result);
                    // A stored Android ID is reused only when it is at least 8 characters after
                    // trimming. For example, a stored "  ab12  " trims to 4 characters and is
                    // replaced.
                    Preferences.Key key = PreferenceKeys.ANDROID_ID;
                    String stored = (String) store.get(key);
                    String trimmed = StringUtils.trim(stored != null ? stored : "").toString();
                    if (trimmed.length() >= 8) {
                        ref.element = trimmed;
                    } else {
                        SettingsRepository repository = (SettingsRepository) input;
                        // A non-empty id from the repository is written back to preferences;
                        // failing that, a random UUID is stored. ref.element receives the chosen
                        // id on every path and carries it out to the caller.
                        String validId = repository.getValidAndroidId();
                        if (validId.length() > 0) {
                            store.set(key, validId);
                            ref.element = validId;
                        } else {
                            String newId = UUID.randomUUID().toString();
                            newId.getClass();
                            store.set(key, newId);
                            ref.element = newId;
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    Object fetchResult;
                    CoroutineScope scope = (CoroutineScope) payload;
                    ResultUtils.throwOnFailure(result);
                    String url = (String) input;
                    MusicSourceManager manager = (MusicSourceManager) context;
                    try {
                        if (!TextUtils2.startsWith(url, "https://", false)) {
                            throw new IllegalArgumentException("remote script must be https");
                        }
                        OkHttpClient client = manager.httpClient;
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        builder.method("GET", null);
                        Request request = builder.build();
                        Call call = client.newCall(request);
                        // execute blocks the calling thread until the response arrives.
                        Response response = call.execute();
                        String bodyText;
                        try {
                            // The script text is kept only when the status is successful, a body
                            // is present, and the content is non-blank and under 2,000,000
                            // characters; otherwise the text is null.
                            if (!response.isSuccessful()) {
                                bodyText = null;
                            } else {
                                ResponseBody body = response.body();
                                if (body != null) {
                                    String text = body.string();
                                    bodyText = text;
                                    if (bodyText == null || StringUtils.isBlank(text) || text.length() >= 2000000) {
                                        bodyText = null;
                                    }
                                } else {
                                    bodyText = null;
                                }
                            }
                        } catch (Throwable bodyError) {
                            // closes the response, keeping a close failure as suppressed
                            CloseHelper.closeFinally(response, bodyError);
                            throw bodyError;
                        }
                        // The response is also closed on the normal path, after the body has been
                        // read.
                        response.close();
                        fetchResult = bodyText;
                    } catch (Throwable error) {
                        fetchResult = new Failure(error);
                    }
                    // Any failure, whether from the scheme check, the call or the body read,
                    // returns null, so the caller cannot tell an error from an empty or rejected
                    // body.
                    return !(fetchResult instanceof Failure) ? fetchResult : null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
