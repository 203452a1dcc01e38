/*
 * Routes three activity results and the swipe-to-refresh gesture to the main activity, with kind
 * choosing the result type. Kind 0 delivers file-chooser picks to the web view's pending callback.
 * Kind 1 opens a URL returned by another screen, deferring it when the activity is not yet
 * initialized. Any other kind handles a runtime-permission result map: it either launches a queued
 * permission batch or resolves the pending web permission request and moves to the next one.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import dev.qki.browser.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCallbacks implements ActivityResultCallback, OnRefreshListener, ResultCallback {
    public final int kind;
    public final MainActivity activity;

    public ActivityCallbacks(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity activity = this.activity;
        // 0 is the file-chooser result, 1 is the open-URL result, and any other kind is the
        // permission map.
        switch (kind) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) result;
                ValueCallback callback = activity.fileChooserCallback;
                if (callback != null) {
                    // The callback is cleared before it is invoked, so each chooser request is
                    // answered only once and a later result with no callback set does nothing.
                    activity.fileChooserCallback = null;
                    // -1 is Activity.RESULT_OK. A cancelled chooser, or an OK result with no data,
                    // still calls onReceiveValue with null so the web view is not left waiting.
                    if (activityResult.getResultCode() == -1) {
                        Uri[] uris = null;
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            // Multi-select results arrive as ClipData and take precedence. A
                            // single pick arrives as the intent's data URI.
                            if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
                                ClipData clipData = intent.getClipData();
                                int itemCount = clipData.getItemCount();
                                uris = new Uri[itemCount];
                                for (int i = 0; i < itemCount; i++) {
                                    uris[i] = clipData.getItemAt(i).getUri();
                                }
                            } else if (intent.getData() != null) {
                                uris = new Uri[1];
                                uris[0] = intent.getData();
                            }
                        }
                        callback.onReceiveValue(uris);
                    } else {
                        callback.onReceiveValue(null);
                    }
                }
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String url = intent.getStringExtra("extra_open_url");
                        if (url != null) {
                            // Before initialization the URL is parked in pendingUrl, and the false
                            // flag records that it still needs loading.
                            if (!activity.isInitialized) {
                                activity.pendingUrl = url;
                                activity.pendingUrlLoaded = false;
                            } else {
                                TabStore session = activity.session;
                                if (session == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("session");
                                    throw null;
                                }
                                // Resolves the raw text with the session's search engine, so the
                                // result can be a search URL rather than a direct address.
                                activity.loadUrl(UrlResolver.resolve(url, (SearchEngine) session.searchEngine));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Map grants = (Map) result;
                PermissionHelper helper = activity.permissionHelper;
                if (helper != null) {
                    // When a queued batch exists it is launched instead, and any pending web
                    // request stays unresolved until a later result arrives.
                    helper.requesting = false;
                    if (helper.hasQueuedRequest) {
                        helper.hasQueuedRequest = false;
                        String[] queued = helper.queuedPermissions;
                        helper.queuedPermissions = null;
                        if (queued != null) {
                            helper.requesting = true;
                            helper.launcher.invoke(queued);
                        }
                    } else {
                        PermissionRequest request = helper.pendingRequest;
                        if (request != null) {
                            // Keep the requested types whose Android permission is granted
                            Iterable types = request.types();
                            ArrayList granted = new ArrayList<>();
                            for (Object item : types) {
                                PermissionType type = (PermissionType) item;
                                // Enum ordinals 0, 1 and 2 map to location, camera and microphone.
                                // Any other ordinal throws.
                                int ordinal = type.ordinal();
                                String permission;
                                if (ordinal == 0) {
                                    permission = "android.permission.ACCESS_FINE_LOCATION";
                                } else if (ordinal == 1) {
                                    permission = "android.permission.CAMERA";
                                } else if (ordinal == 2) {
                                    permission = "android.permission.RECORD_AUDIO";
                                } else {
                                    throw new NoWhenBranchMatchedException();
                                }
                                // The result map is checked first. A permission missing from it
                                // falls back to the current grant state, where 0 is
                                // PackageManager.PERMISSION_GRANTED.
                                if (grants.containsKey(permission)
                                        ? Intrinsics.areEqual(grants.get(permission), Boolean.TRUE)
                                        : ContextCompat.checkSelfPermission(helper.context, permission) == 0) {
                                    granted.add(item);
                                }
                            }
                            // The subset actually granted is passed on, so a request for camera
                            // and microphone where only the camera is allowed grants just the
                            // camera.
                            PermissionHelper.grant(request, CollectionUtils.toList(granted));
                            helper.pendingRequest = null;
                            helper.requestNext();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        MainActivity activity = this.activity;
        WebView webView = activity.currentWebView();
        // Reloading only applies to a real page. On the home screen, or with no web view, the
        // spinner is turned off instead, so it does not keep spinning.
        if (webView != null && !activity.showingHome) {
            webView.reload();
            return;
        }
        ActivityMainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.swipeRefresh.setRefreshing(false);
    }
}
