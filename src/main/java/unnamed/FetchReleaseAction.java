/*
 * Coroutine body that asks a release endpoint for its latest release, picks the first APK asset,
 * and compares the release tag with the fixed local version 1.1.15. The outcome becomes an
 * UpdateStatus, an UpdateAvailable or an UpdateError. create builds a copy bound to a scope, and
 * invoke calls create then invokeSuspend, which does all its work in one call. Fetch failures
 * become UpdateError, and any failure while parsing the reply is reported as INVALID.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class FetchReleaseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    /**
     * Set by create from its first argument; the constructor leaves it unset.
     */
    public Object scope;
    public final String token;
    public final String url;

    public FetchReleaseAction(Activity activity, String url, String token, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.url = url;
        this.token = token;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps activity, url and token while binding the new
        // continuation.
        FetchReleaseAction action = new FetchReleaseAction(activity, url, token, continuation);
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchReleaseAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ReleaseStatus upToDate = ReleaseStatus.UP_TO_DATE;
        ReleaseStatus invalid = ReleaseStatus.INVALID;
        ReleaseStatus noApk = ReleaseStatus.NO_APK;
        CoroutineScope scope = (CoroutineScope) this.scope;
        // Rethrows if the coroutine was resumed with a failure value, before any network work
        // starts.
        ResultFailures.throwOnFailure(obj);
        String url = this.url;
        String token = this.token;
        Object response;
        try {
            response = UpdateChecker.fetchUrl(url, "application/vnd.github+json", token);
        } catch (Throwable th) {
            // Wrapping the throwable lets a single exceptionOrNull check cover both outcomes; a
            // fetch failure is logged and returned as UpdateError.
            response = new ResultFailure(th);
        }
        Throwable error = ResultUtils.exceptionOrNull(response);
        if (error != null) {
            Log.e("AppUpdateHelper", "GitHub 检查更新失败", error);
            return new UpdateError(error);
        }
        String body = (String) response;
        Object checkResult;
        try {
            JSONObject json = new JSONObject(StringExt.trim(body).toString());
            // A body with a non-empty message and no tag_name is treated as an error reply, not a
            // release, so it is INVALID.
            if (json.optString("message", "").length() > 0 && !json.has("tag_name")) {
                checkResult = invalid;
            } else {
                String tagName = StringExt.trim(json.optString("tag_name", "")).toString();
                // An empty or whitespace-only tag_name is INVALID, and a release without an assets
                // array is NO_APK.
                if (tagName.length() != 0) {
                    JSONArray assets = json.optJSONArray("assets");
                    if (assets == null) {
                        checkResult = noApk;
                    } else {
                        String apkUrl = null;
                        long apkSize = 0L;
                        // Only the first asset whose name ends in .apk is used, and its size
                        // defaults to 0 when absent.
                        for (int i = 0, length = assets.length(); i < length; i++) {
                            JSONObject asset = assets.getJSONObject(i);
                            String assetName = asset.optString("name", "");
                            if (TextUtils2.endsWith(assetName, ".apk", true)) {
                                apkUrl = StringExt.trim(asset.optString("browser_download_url", "")).toString();
                                apkSize = asset.optLong("size", 0L);
                                break;
                            }
                        }
                        // No APK asset, or one with an empty download URL, gives NO_APK.
                        if (apkUrl != null && apkUrl.length() != 0) {
                            // Compare the release tag with the installed version part by part.
                            List remoteParts = UpdateUtils.parseVersion(tagName);
                            List localParts = UpdateUtils.parseVersion("1.1.15");
                            int partCount = Math.max(remoteParts.size(), localParts.size());
                            Integer zero = 0;
                            int compare = 0;
                            for (int i2 = 0; i2 < partCount; i2++) {
                                int remotePart = ((Number) ((i2 >= 0 && i2 < remoteParts.size()) ? remoteParts.get(i2) : zero)).intValue();
                                int localPart = ((Number) ((i2 >= 0 && i2 < localParts.size()) ? localParts.get(i2) : zero)).intValue();
                                if (remotePart != localPart) {
                                    compare = remotePart - localPart;
                                    break;
                                }
                            }
                            if (compare <= 0) {
                                checkResult = upToDate;
                            } else {
                                String notes = StringExt.trim(json.optString("body", "")).toString();
                                String releaseName = StringExt.trim(json.optString("name", "")).toString();
                                // Notes fall back to the release name, then the tag, when the body
                                // is empty.
                                if (notes.length() <= 0) {
                                    notes = releaseName.length() > 0 ? releaseName : tagName;
                                }
                                // The version code is never below 51, whatever the tag yields.
                                int versionCode = Math.max(51, UpdateUtils.versionCode(tagName));
                                // The display version drops a leading v, then a leading V.
                                String version = StringExt.removePrefix(StringExt.removePrefix(StringExt.trim(tagName).toString(), "v"), "V");
                                // Bytes are shown in units of 1048576 to one decimal, so 15728640
                                // gives 15.0 MB. A missing or non-positive size shows 0 MB.
                                String sizeText = apkSize <= 0L ? "0 MB" : String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(apkSize / 1048576.0d)}, 1));
                                // Blank notes become a single space.
                                String displayNotes = StringExt.isBlank(notes) ? " " : notes;
                                checkResult = new ReleaseFound(new UpdateInfo(versionCode, version, apkUrl, sizeText, displayNotes, null, false, null));
                            }
                        } else {
                            checkResult = noApk;
                        }
                    }
                } else {
                    checkResult = invalid;
                }
            }
        } catch (Throwable th3) {
            checkResult = new ResultFailure(th3);
        }
        // Any exception thrown while parsing is collapsed to INVALID, not returned as an error.
        ReleaseCheckResult result = (ReleaseCheckResult) (ResultUtils.exceptionOrNull(checkResult) != null ? invalid : checkResult);
        if (result instanceof ReleaseFound) {
            return new UpdateAvailable(((ReleaseFound) result).release);
        }
        if (result.equals(upToDate)) {
            return UpdateStatus.UP_TO_DATE;
        }
        if (result.equals(noApk)) {
            return UpdateStatus.NO_APK;
        }
        // Only the four known outcomes are expected; anything else goes to
        // Errors.throwInternalError.
        if (!result.equals(invalid)) {
            Errors.throwInternalError();
            return null;
        }
        return UpdateStatus.INVALID;
    }
}
