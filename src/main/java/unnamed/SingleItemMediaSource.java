package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * Plays a single subtitle file as its own media item with one fixed, non-dynamic timeline.
 * media3's SingleSampleMediaSource builds the item, format, load spec (whole file, gzip allowed)
 * and timeline and creates the periods, whose class media3 does not make public.
 */
public final class SingleItemMediaSource extends BaseMediaSource {
    public final DataSource.Factory dataSourceFactory;
    public final LoadErrorHandlingPolicy drmSessionManager2;
    public final MediaItem mediaItem;
    public final SingleSampleMediaSource source;
    public final MediaSource.MediaSourceCaller caller = (source, timeline) -> refreshSourceInfo(timeline);

    public SingleItemMediaSource(MediaItem.SubtitleConfiguration subtitle, DataSource.Factory sourceProvider, LoadErrorHandlingPolicy drmSessionManager) {
        this.dataSourceFactory = sourceProvider;
        this.drmSessionManager2 = drmSessionManager;
        this.source = new SingleSampleMediaSource.Factory(sourceProvider).setLoadErrorHandlingPolicy(drmSessionManager).createMediaSource(subtitle, C.TIME_UNSET);
        this.mediaItem = this.source.getMediaItem();
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId periodId, Allocator allocator, long positionUs) {
        return this.source.createPeriod(periodId, allocator, positionUs);
    }

    @Override
    public final MediaItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(TransferListener listener) {
        // The timeline is fixed at construction, so it is published as soon as the source is
        // prepared.
        this.source.prepareSource(this.caller, listener, PlayerId.UNSET);
    }

    @Override
    public final void releasePeriod(MediaPeriod period) {
        // A running load is cancelled before the period's loader is released.
        this.source.releasePeriod(period);
    }

    @Override
    public final void releaseSourceInternal() {
        this.source.releaseSource(this.caller);
    }
}
