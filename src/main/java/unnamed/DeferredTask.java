/*
 * Runs one of five deferred jobs, chosen by mode, when invoked as a Function0; the four Object
 * slots hold that job's inputs and each branch casts them back. Modes 0 and 1 build camera objects
 * inside a trace section and log how long it took. Mode 2 sends a chat request for an activity,
 * and mode 3 starts an external activity with a web fallback. Any other mode loads an asset icon
 * and posts it for binding on the main handler; modes from 2 on return Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import dev.qki.browser.R;
import dev.qki.browser.ui.ai.ChatGptActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result.Failure;
import kotlin.Unit;

public final class DeferredTask implements Function0 {
    /**
     * Selects the branch in invoke; the slots below mean different things for each value.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Fixes mode 1 and stores its arguments in slot order: provider, context, executor config,
     * options.
     */
    public DeferredTask(CameraPipeProvider cameraPipeProvider, Context context, ExecutorConfig executorConfig, CameraPipeOptions cameraPipeOptions) {
        this.mode = 1;
        this.primary = cameraPipeProvider;
        this.secondary = context;
        this.tertiary = executorConfig;
        this.quaternary = cameraPipeOptions;
    }

    /**
     * Arguments are rotated into the slots: first goes to secondary, second to tertiary, third to
     * primary, fourth to quaternary, so callers must pass them in the order each branch reads
     * them.
     */
    public DeferredTask(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.secondary = first;
        this.tertiary = second;
        this.primary = third;
        this.quaternary = fourth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.secondary;
                ExecutorConfig executorConfig = (ExecutorConfig) this.tertiary;
                CameraFactoryAdapter filterIndexBuilder = (CameraFactoryAdapter) this.primary;
                EventBusHolder eventBusHolder = (EventBusHolder) this.quaternary;
                Trace.beginSection("CameraFactoryAdapter#appComponent");
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                CameraPipeHolder cameraPipe = (CameraPipeHolder) ((kotlin.Lazy) filterIndexBuilder.pipeLazy).getValue();
                CameraComponentOptions options = (CameraComponentOptions) filterIndexBuilder.options;
                CameraComponentExtras extras = (CameraComponentExtras) filterIndexBuilder.extras;
                // These getClass calls fail fast with NullPointerException when the pipe or
                // options is null, before any field of the holder is set.
                cameraPipe.getClass();
                options.getClass();
                Holder holder = new Holder();
                holder.context = context;
                holder.executorConfig = executorConfig;
                holder.cameraPipe = cameraPipe;
                holder.eventBus = eventBusHolder;
                holder.options = options;
                holder.extras = extras;
                ConfigHolder configHolder = new ConfigHolder(holder);
                if (Log2.isLoggable(3, "CXCP")) {
                    // Elapsed nanoseconds are divided by 1,000,000 to give milliseconds, so
                    // 2,500,000 ns prints as 2.500 ms; level 3 is Android's DEBUG value, and the
                    // check skips the formatting when that level is off.
                    Log.d("CXCP", "Created CameraFactoryAdapter in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1000000.0d)}, 1))));
                }
                Trace.endSection();
                return configHolder;
            case 1:
                CameraPipeProvider cameraPipeProvider = (CameraPipeProvider) this.primary;
                Context pipeContext = (Context) this.secondary;
                ExecutorConfig pipeExecutorConfig = (ExecutorConfig) this.tertiary;
                CameraPipeOptions pipeOptions = (CameraPipeOptions) this.quaternary;
                // The finally block ends the trace section even when building the pipe throws, so
                // begin and end calls stay paired.
                try {
                    Trace.beginSection("Create CameraPipe");
                    long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                    Context appContext = ContextUtils.resolve(pipeContext);
                    appContext.getClass();
                    Executor executor = pipeExecutorConfig.executor;
                    // The supplied executor is wrapped in a SerialExecutor before being handed to
                    // the pipe's thread config.
                    SerialExecutor serialExecutor = new SerialExecutor(executor);
                    PipeThreadConfig threadConfig = new PipeThreadConfig(serialExecutor, 119);
                    EventBusHolder providerBus = cameraPipeProvider.eventBusHolder;
                    // The device callback and nested bus come from the provider's event bus holder
                    // rather than from this task's slots.
                    CompositeStateCallback cameraDeviceCallbacks = (CompositeStateCallback) providerBus.deviceCallback;
                    EventBusHolder eventBus = (EventBusHolder) providerBus.nestedBus;
                    PipeDependencies dependencies = new PipeDependencies(cameraDeviceCallbacks, eventBus, pipeOptions);
                    CameraPipeHolder createdPipe = CameraPipeBuilder.create(new PipeConfig(appContext, threadConfig, dependencies));
                    if (Log2.isLoggable(3, "CXCP")) {
                        Log.d("CXCP", "Created CameraPipe in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos2) / 1000000.0d)}, 1))));
                    }
                    return createdPipe;
                } finally {
                    Trace.endSection();
                }
            case 2:
                ChatGptActivity chatGptActivity = (ChatGptActivity) this.secondary;
                ChatModel modelEntry = (ChatModel) this.tertiary;
                ArrayList items = (ArrayList) this.primary;
                String extraText = (String) this.quaternary;
                int flags = ChatGptActivity.NO_FLAGS;
                AtomicReference atomicReference = ChatApiClient.currentRequest;
                // Token, session id, hero prompt and conversation key are read from the activity
                // at call time, and the reply goes to a ChatResponseHandler built with mode 2 for
                // that activity.
                ChatApiClient.sendChat(chatGptActivity.getAuthToken(), modelEntry.id, items, chatGptActivity.getSessionId(), chatGptActivity.getHeroPrompt(), chatGptActivity.getConversationKey(), null, extraText, new ChatResponseHandler(chatGptActivity, 2));
                return Unit.INSTANCE;
            case 3:
                Context launchContext = (Context) this.secondary;
                Intent intent = (Intent) this.tertiary;
                String url = (String) this.primary;
                WebView view = (WebView) this.quaternary;
                try {
                    launchContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (TextUtils2.startsWith(url, "intent:", true)) {
                        try {
                            // Flag 1 is Intent.URI_INTENT_SCHEME, which parses the intent: form;
                            // the fallback is read under browser_fallback_url first, then under
                            // S.browser_fallback_url.
                            Intent parsedIntent = Intent.parseUri(url, 1);
                            String fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl == null) {
                                fallbackUrl = parsedIntent.getStringExtra("S.browser_fallback_url");
                            }
                            if (fallbackUrl == null || StringUtils.isBlank(fallbackUrl) || view == null
                                    || !(TextUtils2.startsWith(fallbackUrl, "http://", true) || TextUtils2.startsWith(fallbackUrl, "https://", true))) {
                                Toast.makeText(launchContext.getApplicationContext(), R.string.external_app_not_found, 0).show();
                            } else {
                                view.loadUrl(fallbackUrl);
                            }
                        } catch (Exception e2) {
                            Toast.makeText(launchContext.getApplicationContext(), R.string.external_app_not_found, 0).show();
                        }
                    } else {
                        Toast.makeText(launchContext.getApplicationContext(), R.string.external_app_not_found, 0).show();
                    }
                } catch (SecurityException e3) {
                    // A SecurityException gets its own launch-failed toast; duration 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(launchContext.getApplicationContext(), R.string.external_app_launch_failed, 0).show();
                }
                return Unit.INSTANCE;
            default:
                HomeShortcutAdapter homeShortcutAdapter = (HomeShortcutAdapter) this.secondary;
                String assetPath = (String) this.tertiary;
                ToolViewHolder viewHolder = (ToolViewHolder) this.primary;
                String tag = (String) this.quaternary;
                Object result;
                // Any Throwable from opening or decoding becomes a Result.Failure, so load errors
                // do not escape and the bitmap ends up null.
                try {
                    InputStream stream = viewHolder.icon.getContext().getAssets().open(assetPath);
                    try {
                        result = CacheHelper.decodeSampledBitmap(stream, 256, 1048576);
                    } catch (Throwable error) {
                        // On a decode error the stream is closed through closeFinally before the
                        // error is rethrown to the outer catch; on success it is closed normally.
                        CloseHelper.closeFinally(stream, error);
                        throw error;
                    }
                    stream.close();
                } catch (Throwable failure) {
                    result = new Failure(failure);
                }
                Bitmap bitmap = (Bitmap) (result instanceof Failure ? null : result);
                if (bitmap != null) {
                    // Only a decoded bitmap is cached, under the key asset: followed by the path,
                    // for example asset:icons/a.png.
                    homeShortcutAdapter.bitmapCache.put("asset:" + assetPath, bitmap);
                }
                // The task is posted even when bitmap is null, so the main thread gets work for
                // this holder and tag on both success and failure.
                homeShortcutAdapter.mainHandler.post(new IconBindTask(viewHolder, tag, bitmap, 0));
                return Unit.INSTANCE;
        }
    }
}
