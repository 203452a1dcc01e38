/*
 * Base for media sources that tracks which callers have prepared the source and which have it
 * enabled, and binds the source to one Looper. prepareSource registers the caller as a listener.
 * The first preparation binds the current thread's Looper, enables the caller and calls
 * prepareSourceInternal; later ones reuse any existing timeline. refreshSourceInfo pushes each new
 * timeline to the listeners. Subclasses react through onEnabled and onDisabled, fired when the
 * enabled set turns non-empty or empty, and through releaseSourceInternal, fired when the last
 * listener releases.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {

    public final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    public Timeline timeline;
    public DrmSessionManager drmSessionManager;
    public Looper looper;

    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();

    /**
     * Holds one entry per prepareSource call, in call order; releaseSource removes one occurrence.
     */
    public final ArrayList sourceInfoListeners = new ArrayList(1);

    /**
     * Holds the callers that currently have the source enabled; whether it is empty drives
     * onEnabled and onDisabled.
     */
    public final HashSet enabledCallers = new HashSet(1);

    public boolean canUpdate(MediaItem siteInfo) {
        return false;
    }

    public abstract MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long startPosition);

    public final void disableSource(ResultListener2 caller) {
        HashSet enabledCallers = this.enabledCallers;
        boolean wasEmpty = enabledCallers.isEmpty();
        enabledCallers.remove(caller);
        // Fires only on the non-empty to empty change, so disabling a caller twice or one never
        // enabled triggers nothing.
        if (!wasEmpty && enabledCallers.isEmpty()) {
            onDisabled();
        }
    }

    public void onDisabled() {
    }

    public final void enableSource(ResultListener2 caller) {
        Looper looper = this.looper;
        // Throws NullPointerException when no Looper is bound, that is, before any preparation or
        // after the last release.
        looper.getClass();
        HashSet enabledCallers = this.enabledCallers;
        boolean wasEmpty = enabledCallers.isEmpty();
        enabledCallers.add(caller);
        // Only the first caller into an empty set triggers onEnabled.
        if (wasEmpty) {
            onEnabled();
        }
    }

    public void onEnabled() {
    }

    public Timeline getTimeline() {
        return null;
    }

    public abstract MediaItem getMediaItem();

    public boolean isSingleWindow() {
        return true;
    }

    public abstract void maybeThrowSourceInfoRefreshError();

    public final void prepareSource(ResultListener2 caller, TransferListener transferListener, DrmSessionManager drmSessionManager) {
        Looper looper = Looper.myLooper();
        Looper currentLooper = this.looper;
        // Every preparation must come from the thread whose Looper was bound first; a prepare from
        // another thread fails here.
        Assertions.checkState(currentLooper == null || currentLooper == looper);
        this.drmSessionManager = drmSessionManager;
        Timeline currentTimeline = this.timeline;
        this.sourceInfoListeners.add(caller);
        if (this.looper == null) {
            this.looper = looper;
            // The first caller is added straight to enabledCallers, so onEnabled is not called for
            // it.
            this.enabledCallers.add(caller);
            prepareSourceInternal(transferListener);
        } else if (currentTimeline != null) {
            enableSource(caller);
            caller.onSourceInfoRefreshed(this, currentTimeline);
        }
    }

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public final void refreshSourceInfo(Timeline newTimeline) {
        this.timeline = newTimeline;
        ArrayList listeners = this.sourceInfoListeners;
        // The count is read once, so a listener added during the callbacks is not notified in this
        // pass.
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((ResultListener2) listener).onSourceInfoRefreshed(this, newTimeline);
        }
    }

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public final void releaseSource(ResultListener2 caller) {
        ArrayList listeners = this.sourceInfoListeners;
        listeners.remove(caller);
        // Only the last release resets the Looper, timeline, DRM manager and enabled set, so a
        // later prepareSource can bind a new thread.
        if (listeners.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.drmSessionManager = null;
            this.enabledCallers.clear();
            releaseSourceInternal();
        } else {
            disableSource(caller);
        }
    }

    public abstract void releaseSourceInternal();

    public final void removeDrmEventListener(DrmSessionEventListener listener) {
        // Every holder with the same listener is removed.
        this.drmEventDispatcher.removeEventListener(listener);
    }

    public final void removeEventListener(MediaSourceEventListener eventListener) {
        this.eventDispatcher.removeEventListener(eventListener);
    }

    public void onMediaItemChanged(MediaItem siteInfo) {
    }

}
