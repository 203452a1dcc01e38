package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import dev.qki.browser.MainActivity;
import dev.qki.browser.ui.video.FullscreenVideoContainer;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * Packs one of several deferred actions into a Runnable. opcode chooses the action, and receiver
 * plus three untyped arguments supply its inputs, which run casts back to the types that action
 * expects. The actions cover forwarding camera capture results, running or deferring a queued
 * command, scheduling a transport event, dispatching events with a completion callback, showing a
 * fullscreen video overlay, building a media session queue, connecting a media controller,
 * settling a result, running a mapping request, releasing a texture surface, and a UserMetadata
 * call. No state is shared between opcodes; run reads only the fields fixed at construction.
 */
public final class TaskRunner2 implements Runnable {
    /**
     * Values 0 to 11 select a case in run; any other value falls to the default UserMetadata call.
     */
    public final int opcode;
    public final Object receiver;
    /**
     * The meaning and type of arg1 to arg3 depend on opcode; a wrong type for the chosen opcode
     * fails with ClassCastException in run.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Builds opcode 5; arg2 gets an empty map that case 5 never reads.
     */
    public TaskRunner2(ChannelDispatcher dispatcher, DispatchEvent event, CompletionCallback callback) {
        this.opcode = 5;
        Map map = Collections.EMPTY_MAP;
        this.receiver = dispatcher;
        this.arg1 = event;
        this.arg2 = map;
        this.arg3 = callback;
    }

    public TaskRunner2(Object receiver, Object arg1, Object arg2, Object arg3, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Builds opcode 4, with the same argument layout as the opcode 5 constructor.
     */
    public TaskRunner2(EventChannelDispatcher dispatcher, DispatchEvent event, CompletionCallback callback) {
        this.opcode = 4;
        Map map = Collections.EMPTY_MAP;
        this.receiver = dispatcher;
        this.arg1 = event;
        this.arg2 = map;
        this.arg3 = callback;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                // Forwards a completed capture to the proxy's wrapped callback.
                CaptureCallbackProxy proxy = (CaptureCallbackProxy) this.receiver;
                CameraCaptureSession session = (CameraCaptureSession) this.arg1;
                CaptureRequest request = (CaptureRequest) this.arg2;
                TotalCaptureResult result = (TotalCaptureResult) this.arg3;
                proxy.callback.onCaptureCompleted(session, request, result);
                return;
            }
            case 1: {
                // Forwards a failed capture to the proxy's wrapped callback.
                CaptureCallbackProxy proxy = (CaptureCallbackProxy) this.receiver;
                CameraCaptureSession session = (CameraCaptureSession) this.arg1;
                CaptureRequest request = (CaptureRequest) this.arg2;
                CaptureFailure failure = (CaptureFailure) this.arg3;
                proxy.callback.onCaptureFailed(session, request, failure);
                return;
            }
            case 2: {
                ControllerRegistry registry = (ControllerRegistry) this.receiver;
                AtomicBoolean stopped = (AtomicBoolean) this.arg1;
                QueuedCommand command = (QueuedCommand) this.arg2;
                AtomicBoolean pending = (AtomicBoolean) this.arg3;
                // The stopped check and the command run both happen while holding registry.lock;
                // if stopped, the command is not run and pending is set instead.
                synchronized (registry.lock) {
                    if (!stopped.get()) {
                        registry.runCommand(command);
                    } else {
                        pending.set(true);
                    }
                }
                return;
            }
            case 3: {
                TransportScheduler scheduler = (TransportScheduler) this.receiver;
                BackendContext context = (BackendContext) this.arg1;
                String backendName = context.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.arg2;
                TransportEvent event = (TransportEvent) this.arg3;
                Logger logger = TransportScheduler.LOGGER;
                try {
                    // The backend is looked up by the context's backend name.
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unknown backend is logged and reported to the callback as an
                    // IllegalArgumentException.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The backend decorates the event, and an IndexedTask carrying it is run
                        // through the scheduler's guard before success is reported with null.
                        TransportEvent decorated = ((DefaultBackend) backend).decorate(event);
                        scheduler.guard.run(new IndexedTask(1, scheduler, context, decorated));
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // Any exception from lookup, decoration or scheduling is logged and passed to
                    // the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
            case 4: {
                EventChannelDispatcher dispatcher = (EventChannelDispatcher) this.receiver;
                DispatchEvent event = (DispatchEvent) this.arg1;
                CompletionCallback callback = (CompletionCallback) this.arg3;
                try {
                    // The event goes to the delegate; success completes the callback with null,
                    // and a RuntimeException is handed to fail.
                    dispatcher.delegate.handle(event);
                    callback.complete(null);
                } catch (RuntimeException e) {
                    callback.fail(e);
                }
                return;
            }
            case 5: {
                ChannelDispatcher dispatcher = (ChannelDispatcher) this.receiver;
                DispatchEvent event = (DispatchEvent) this.arg1;
                CompletionCallback callback = (CompletionCallback) this.arg3;
                try {
                    // Same flow as case 4, for a ChannelDispatcher.
                    dispatcher.delegate.handle(event);
                    callback.complete(null);
                } catch (RuntimeException e) {
                    callback.fail(e);
                }
                return;
            }
            case 6: {
                MainActivity activity = (MainActivity) this.receiver;
                FullscreenVideoOverlay overlay = (FullscreenVideoOverlay) this.arg1;
                PopupWindow popupWindow = (PopupWindow) this.arg2;
                View decorView = (View) this.arg3;
                // Acts only while this overlay is still the activity's current one and a custom
                // view is shown.
                if (activity.videoOverlay == overlay && activity.customView != null) {
                    if (!popupWindow.isShowing()) {
                        try {
                            ActivityMainBinding binding = activity.binding;
                            if (binding == null) {
                                RuntimeChecks.throwUninitialized("binding");
                                throw null;
                            }
                            CoordinatorLayout root = binding.root;
                            // Shows the popup at the top-left corner of the root layout.
                            popupWindow.showAtLocation(root, 0, 0, 0);
                        } catch (Exception e) {
                            // The popup could not be shown; host the overlay in the video container instead.
                            if (overlay.getParent() == null) {
                                ActivityMainBinding binding = activity.binding;
                                if (binding == null) {
                                    RuntimeChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                // Adds the overlay filling the container, since -1 is MATCH_PARENT
                                // for both sizes.
                                binding.videoContainer.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                                ActivityMainBinding currentBinding = activity.binding;
                                if (currentBinding == null) {
                                    RuntimeChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                FullscreenVideoContainer container = currentBinding.videoContainer;
                                if (overlay.getParent() == container) {
                                    // Raises the overlay to 32 density-independent pixels, e.g. 96
                                    // pixels at density 3.0.
                                    overlay.setElevation(container.getResources().getDisplayMetrics().density * 32.0F);
                                    // Moves the overlay to the end of the child list only when it
                                    // is not already last.
                                    if (container.indexOfChild(overlay) != container.getChildCount() - 1) {
                                        container.bringChildToFront(overlay);
                                    }
                                    int childCount = container.getChildCount();
                                    // Every other child has its elevation cleared and is reset, so
                                    // only the overlay stays raised.
                                    for (int i = 0; i < childCount; i++) {
                                        View child = container.getChildAt(i);
                                        if (child != null && child != overlay) {
                                            child.setElevation(0.0F);
                                            FullscreenVideoContainer.resetChild(child);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A missing binding is reported as uninitialized before the decor view is
                    // changed.
                    if (activity.binding == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    int mode = FullscreenVideoContainer.MODE;
                    // The decor view loses its elevation and is reset whether or not the popup was
                    // already showing.
                    decorView.setElevation(0.0F);
                    FullscreenVideoContainer.resetChild(decorView);
                }
                return;
            }
            case 7: {
                PendingQueueUpdate update = (PendingQueueUpdate) this.receiver;
                AtomicInteger counter = (AtomicInteger) this.arg1;
                ArrayList entries = (ArrayList) this.arg2;
                ArrayList futures = (ArrayList) this.arg3;
                // Each finished item bumps the counter; only the one that brings it to
                // entries.size() builds and sets the queue.
                if (counter.incrementAndGet() == entries.size()) {
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < futures.size(); i++) {
                        ExecutionFuture future = (ExecutionFuture) futures.get(i);
                        Bitmap bitmap = null;
                        if (future != null) {
                            try {
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                // A failed or cancelled artwork load is logged and the entry goes
                                // on without artwork.
                                bitmap = (Bitmap) FutureUtils.getDone(future);
                            } catch (CancellationException | ExecutionException e) {
                                synchronized (Logs.lock) {
                                    Log.d("MediaSessionLegacyStub", Logs.withThrowable("Failed to get bitmap", e));
                                }
                            }
                        }
                        MediaEntry entry = (MediaEntry) entries.get(i);
                        int version = MediaCompat.VERSION;
                        // An empty media id is passed on as null.
                        String mediaId = entry.mediaId.equals("") ? null : entry.mediaId;
                        TrackMetadata metadata = entry.metadata;
                        Bitmap artwork = bitmap != null ? bitmap : null;
                        Bundle extras = metadata.extras;
                        CharSequence title = metadata.title;
                        CharSequence subtitle = metadata.subtitle;
                        AbstractCollection actionIds = metadata.browserActionIds;
                        Integer mediaType = metadata.mediaType;
                        Integer folderType = metadata.folderType;
                        if (extras != null) {
                            // The extras are copied so the metadata's own bundle is not changed by
                            // the puts below.
                            extras = new Bundle(extras);
                        }
                        // A folder type of -1 is treated the same as no folder type.
                        boolean hasFolderType = folderType != null && folderType.intValue() != -1;
                        boolean hasMediaType = mediaType != null;
                        if (hasFolderType || hasMediaType) {
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            if (hasFolderType) {
                                extras.putLong("android.media.extra.BT_FOLDER_TYPE", MediaCompat.toFolderType(folderType));
                            }
                            if (hasMediaType) {
                                extras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT",
                                        mediaType.intValue());
                            }
                        }
                        // Browser action ids are copied into a new list under the custom action
                        // key.
                        if (!actionIds.isEmpty()) {
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            extras.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST",
                                    new ArrayList<>(actionIds));
                        }
                        CharSequence displayTitle = metadata.displayTitle;
                        CharSequence description;
                        // Without a display title, the first three non-empty texts in
                        // DESCRIPTION_ORDER fill title, subtitle and description; e.g. if only
                        // artist and album are non-empty, description stays null.
                        if (displayTitle == null) {
                            // Take the first three non-empty texts in the preferred key order.
                            CharSequence[] texts = new CharSequence[3];
                            int count = 0;
                            int index = 0;
                            while (count < 3) {
                                String[] keys = MetadataKeys.DESCRIPTION_ORDER;
                                if (index >= keys.length) {
                                    break;
                                }
                                String key = keys[index++];
                                CharSequence value;
                                switch (key) {
                                    case "android.media.metadata.ARTIST":
                                        value = metadata.artist;
                                        break;
                                    case "android.media.metadata.WRITER":
                                        value = metadata.writer;
                                        break;
                                    case "android.media.metadata.DISPLAY_SUBTITLE":
                                        value = subtitle;
                                        break;
                                    case "android.media.metadata.COMPOSER":
                                        value = metadata.composer;
                                        break;
                                    case "android.media.metadata.ALBUM":
                                        value = metadata.album;
                                        break;
                                    case "android.media.metadata.TITLE":
                                        value = title;
                                        break;
                                    case "android.media.metadata.ALBUM_ARTIST":
                                        value = metadata.albumArtist;
                                        break;
                                    // Keys with no matching field give null and are skipped as
                                    // empty.
                                    default:
                                        value = null;
                                        break;
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    texts[count] = value;
                                    count++;
                                }
                            }
                            displayTitle = texts[0];
                            subtitle = texts[1];
                            description = texts[2];
                        } else {
                            // With a display title, the metadata's description is used and the
                            // plain title is kept in the extras.
                            description = metadata.description;
                            if (extras == null) {
                                extras = new Bundle();
                            }
                            extras.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
                        }
                        Uri iconUri = metadata.artworkUri;
                        Uri mediaUri = entry.request.mediaUri;
                        ItemDescription itemDescription = new ItemDescription(mediaId, displayTitle, subtitle,
                                description, artwork, iconUri, extras, mediaUri);
                        // i starts at 0 and only grows, so the queue id is always the entry's
                        // index.
                        long queueId = i == -1 ? -1L : i;
                        list.add(new QueueEntry(itemDescription, queueId));
                    }
                    ((LegacySessionStub) update.owner).sessionCompat.setQueue(list);
                }
                return;
            }
            case 8: {
                SessionStub stub = (SessionStub) this.receiver;
                KeyEventInfo info = (KeyEventInfo) this.arg1;
                KeyEventHandler dispatchHandler = (KeyEventHandler) this.arg2;
                ControllerInterface callback = (ControllerInterface) this.arg3;
                ControllerRegistry controllers = stub.controllers;
                boolean connected = false;
                try {
                    // The request is taken off the pending list first; each early return still
                    // reaches the finally block, which reports rejection.
                    stub.pendingControllers.remove(info);
                    if (dispatchHandler.isReleased()) {
                        return;
                    }
                    ControllerCallback holder = (ControllerCallback) info.callbackHolder;
                    IBinder binder = ((ControllerBinder) holder.callback).asBinder();
                    ConnectionResult result = dispatchHandler.onConnect(info);
                    // A repeated connection request is only warned about; the controller is added
                    // again.
                    if (controllers.isConnected(info)) {
                        Logs.warn("MediaSessionStub",
                                "Controller " + info + " has sent connection request multiple times");
                    }
                    controllers.addController(binder, info, result.sessionCommands, result.playerCommands);
                    // A controller with no sequence counter after being added is rejected.
                    SequenceCounter counter = controllers.sequenceCounterFor(info);
                    if (counter == null) {
                        Logs.warn("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        return;
                    }
                    PlayerWrapper player = dispatchHandler.player;
                    CommandList commandLayout = dispatchHandler.commandLayout;
                    PlayerCommands playerCommands = result.playerCommands;
                    CommandList filteredLayout = stub.filterCommands(commandLayout);
                    MediaSession.Token token =
                            ((SessionCompatImpl) dispatchHandler.legacyStub.sessionCompat.impl).tokenHolder.token;
                    PendingIntent sessionActivity = dispatchHandler.sessionActivity;
                    ButtonList layout = result.layout;
                    // The connection result's layout and preferences win; the handler's defaults
                    // are used when they are null.
                    if (layout == null) {
                        layout = dispatchHandler.defaultLayout;
                    }
                    ButtonList preferences = result.preferences;
                    if (preferences == null) {
                        preferences = dispatchHandler.defaultPreferences;
                    }
                    ButtonList buttons = dispatchHandler.commandButtons;
                    SessionCommands sessionCommands = result.sessionCommands;
                    PlayerCommands availableCommands = player.availableCommands();
                    Bundle stateExtras = dispatchHandler.sessionInfo.state.extras;
                    // The connection state gets its own copy of the session state extras.
                    Bundle bundle = new Bundle(stateExtras);
                    Bundle sessionExtras = dispatchHandler.sessionExtras;
                    ConnectionState state = new ConnectionState(stub, sessionActivity, layout, preferences, buttons,
                            sessionCommands, playerCommands, availableCommands, bundle, sessionExtras,
                            filteredLayout, token);
                    // Released is checked again, since building the state may take time after the
                    // first check.
                    if (dispatchHandler.isReleased()) {
                        return;
                    }
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // A sequence number is taken and the state is sent as a bundle for the
                        // controller's version; only a successful send sets connected.
                        int sequence = counter.next();
                        Bundle connectionBundle = state.toBundle(info.version);
                        ((ControllerBinder) callback).onConnected(sequence, connectionBundle);
                        connected = true;
                    } catch (RemoteException e) {
                        // Treated as a failed connection.
                    }
                    if (connected) {
                        if (!dispatchHandler.restrictCallbacks || !KeyEventHandler.isTrustedController(info)) {
                            dispatchHandler.callback.getClass();
                        }
                    }
                } finally {
                    // Any path that did not connect, including a RemoteException or an early
                    // return, notifies the callback of rejection.
                    if (!connected) {
                        ControllerNotifier.notifyRejected(callback);
                    }
                }
                return;
            }
            case 9: {
                KeyEventHandler handler = (KeyEventHandler) this.receiver;
                AppSettingsHolder result = (AppSettingsHolder) this.arg1;
                FutureConsumer consumer = (FutureConsumer) this.arg2;
                ExecutionFuture future = (ExecutionFuture) this.arg3;
                // After release the consumer is skipped and the result is set to null.
                if (handler.isReleased()) {
                    result.set(null);
                } else {
                    try {
                        // Any Throwable from the consumer becomes the result's exception instead
                        // of escaping run.
                        consumer.accept(future);
                        result.set(null);
                    } catch (Throwable e) {
                        result.setException(e);
                    }
                }
                return;
            }
            case 10: {
                KeyEventHandler handler = (KeyEventHandler) this.receiver;
                MappingRequest task = (MappingRequest) this.arg1;
                KeyEventInfo info = (KeyEventInfo) this.arg2;
                List list = (List) this.arg3;
                // The mapping request runs against the handler's player only while the handler is
                // not released.
                if (!handler.isReleased()) {
                    task.run(handler.player, info, list);
                }
                return;
            }
            case 11: {
                TextureViewImplementation textureViewImplementation = (TextureViewImplementation) this.receiver;
                Surface surface = (Surface) this.arg1;
                Object surfaceEntry = this.arg2;
                SurfaceRequest2 surfaceRequest = (SurfaceRequest2) this.arg3;
                CameraLog.debug("TextureViewImpl", "Safe to release surface.");
                // The pending release task is completed once and cleared, so it cannot fire twice.
                SurfaceNotInUseListener releaseTask = textureViewImplementation.releaseTask;
                if (releaseTask != null) {
                    releaseTask.complete();
                    textureViewImplementation.releaseTask = null;
                }
                surface.release();
                // These fields are cleared only if they still point at this surface's objects, so
                // a newer future or request set in the meantime is kept.
                if (textureViewImplementation.surfaceFuture == surfaceEntry) {
                    textureViewImplementation.surfaceFuture = null;
                }
                if (textureViewImplementation.surfaceRequest == surfaceRequest) {
                    textureViewImplementation.surfaceRequest = null;
                }
                return;
            }
            default:
                // Any opcode other than 0 to 11 lands here and passes all four fields to
                // UserMetadata.c.
                UserMetadata.c((UserMetadata) this.receiver, (String) this.arg1, (Map) this.arg2, (List) this.arg3);
                return;
        }
    }
}
