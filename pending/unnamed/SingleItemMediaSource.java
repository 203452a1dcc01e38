package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a single subtitle file as its own media item with one fixed, non-dynamic timeline.
 */
public final class SingleItemMediaSource extends BaseMediaSource {
    public final SourceProvider dataSourceFactory;
    public final CacheHelper drmSessionManager2;
    public final SiteInfo mediaItem;
    public final StaticTimeline timeline2;
    public final LoadSpec dataSpec;
    public final MediaFormatInfo format;
    public TransferObserver transferListener;

    public SingleItemMediaSource(SubtitleConfig subtitle, DefaultProvider sourceProvider, CacheHelper drmSessionManager) {
        this.dataSourceFactory = sourceProvider;
        this.drmSessionManager2 = drmSessionManager;
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        DrmConfigBuilder drmBuilder = new DrmConfigBuilder();
        List list = Collections.EMPTY_LIST;
        FrozenListItr emptyIterator = FrozenList.EMPTY_ITR;
        FrozenMap emptyMap = FrozenMap.EMPTY;
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        Uri uri = Uri.EMPTY;
        String string = subtitle.uri.toString();
        string.getClass();
        FrozenList subtitles = FrozenList.copyOf(FrozenList.singleton(subtitle));
        // A license URI is allowed only together with a DRM scheme.
        Checks.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
        // Uri.EMPTY is never null, so a local configuration is always built, holding the one
        // subtitle; the Long.MIN_VALUE+1 value is the unset time marker.
        LocalConfig localConfig = uri != null ? new LocalConfig(uri, null, drmBuilder.scheme != null ? new DrmConfig(drmBuilder) : null, null, list, null, subtitles, -9223372036854775807L) : null;
        SiteInfo mediaItem = new SiteInfo(string, new ClippingConfig(clippingBuilder), localConfig, new LiveConfig(liveBuilder), MediaMeta.EMPTY, requestInfo);
        this.mediaItem = mediaItem;
        MediaFormatInfoBuilder formatBuilder = new MediaFormatInfoBuilder();
        String str = subtitle.mimeType;
        if (str == null) {
            // A missing MIME type falls back to a generic text type so normalisation always gets a
            // value.
            str = "text/x-unknown";
        }
        String normalized = MimeUtil.normalize(str);
        formatBuilder.sampleMimeType = normalized == null ? null : normalized;
        formatBuilder.language = subtitle.language;
        formatBuilder.selectionFlags = subtitle.selectionFlags;
        formatBuilder.roleFlags = subtitle.roleFlags;
        formatBuilder.label = subtitle.label;
        String str2 = subtitle.id;
        formatBuilder.id = str2 == null ? null : str2;
        this.format = new MediaFormatInfo(formatBuilder);
        Map map = Collections.EMPTY_MAP;
        Uri parse = subtitle.uri;
        Checks.checkNotNull(parse, "The uri must be set.");
        // Loads the whole file from offset 0 with unknown length (-1).
        this.dataSpec = new LoadSpec(parse, 1, null, map, 0L, -1L, null, 1);
        this.timeline2 = new StaticTimeline(-9223372036854775807L, true, false, mediaItem);
    }

    @Override
    public final PlaybackPeriod createPeriod(PeriodId periodId, ObjectTriple allocator, long positionUs) {
        TransferObserver transferObserver = this.transferListener;
        SourceProvider sourceProvider = this.dataSourceFactory;
        LoadSpec spec = this.dataSpec;
        MediaEventDispatcher dispatcher = new MediaEventDispatcher((CopyOnWriteArrayList) this.eventDispatcher.listenerAndHandlers, 0, periodId);
        CacheHelper cacheHelper = this.drmSessionManager2;
        return new SubtitlePeriod(spec, sourceProvider, transferObserver, this.format, cacheHelper, dispatcher, null);
    }

    @Override
    public final SiteInfo getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(TransferObserver listener) {
        this.transferListener = listener;
        // The timeline is fixed at construction, so it can be published as soon as the source is
        // prepared.
        refreshSourceInfo(this.timeline2);
    }

    @Override
    public final void releasePeriod(PlaybackPeriod period) {
        // A running load is cancelled before the release callback runs on its target.
        ObjectTriple loader = ((SubtitlePeriod) period).loader;
        ReleaseTask task = (ReleaseTask) loader.second;
        LoadableTask current = (LoadableTask) loader.third;
        if (current != null) {
            current.cancel(true);
        }
        task.callback.accept(task.target);
    }

    @Override
    public final void releaseSourceInternal() {
    }
}
