/*
 * Binds music tracks to RecyclerView rows, each with a title, a metadata subtitle and favorite,
 * download and play controls. Per-row state comes from comparing the track's SongUtils.dedupKey
 * with the favorite, downloaded and downloading key sets and with playingKey. preparing, playing
 * and loading describe the current playback. updateData replaces the list, the sets and the
 * playback fields together, while setPlaybackState changes only the playback fields; both end in
 * notifyDataSetChanged, so every visible row rebinds. Tap handlers are built at bind time as
 * ClickDispatcher listeners and LinkCallable link actions.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import dev.qki.browser.R;
import dev.qki.browser.ui.music.MusicActivity;

import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class MusicTrackAdapter extends RecyclerAdapter {
    public final MusicActivity activity;
    /**
     * The constructor starts these sets empty and playingKey null, so no row is marked until
     * updateData or setPlaybackState runs.
     */
    public Set downloadedKeys;
    public Set downloadingKeys;
    public Set favoriteKeys;
    public boolean loading;
    public final Function1 onAlbumClick;
    public final Function1 onArtistClick;
    public final Function1 onDownloadClick;
    public final Function1 onFavoriteClick;
    public final Function1 onPlayClick;
    public final Function1 onRowClick;
    public String playingKey;
    public boolean preparing;
    /**
     * Fixed per adapter. It turns artist and album into tappable subtitle spans, except on the
     * playing row while it prepares or plays.
     */
    public final boolean showLinks;
    public boolean playing;
    public List tracks;

    public MusicTrackAdapter(MusicActivity activity, Function1 onRowClick, Function1 onFavoriteClick, Function1 onDownloadClick, Function1 onPlayClick, Function1 onArtistClick, Function1 onAlbumClick, boolean showLinks) {
        this.activity = activity;
        this.onRowClick = onRowClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onDownloadClick = onDownloadClick;
        this.onPlayClick = onPlayClick;
        this.onArtistClick = onArtistClick;
        this.onAlbumClick = onAlbumClick;
        this.showLinks = showLinks;
        List empty = EmptyList.INSTANCE;
        this.tracks = empty;
        Set sortOrder = EmptySet.INSTANCE;
        this.favoriteKeys = sortOrder;
        this.downloadedKeys = sortOrder;
        this.downloadingKeys = sortOrder;
    }

    @Override
    public final int getItemCount() {
        return this.tracks.size();
    }

    /**
     * Stops the download spinner and resets its rotation, so a reused row does not carry a turning
     * icon to another track.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder2) {
        SpinnerViewHolder holder = (SpinnerViewHolder) holder2;
        Animator animator = holder.animator;
        if (animator.isRunning()) {
            animator.cancel();
        }
        ((ImageView) holder.binding.progressView).setRotation(0.0f);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        SpinnerViewHolder holder = (SpinnerViewHolder) holder2;
        Conversation track = (Conversation) this.tracks.get(position);
        ItemMusicTrackBinding itemMusicTrackBinding = holder.binding;
        View root = (LinearLayout) itemMusicTrackBinding.root;
        TextView titleText = (TextView) itemMusicTrackBinding.titleText;
        TextView subtitleText = (TextView) itemMusicTrackBinding.subtitleText;
        String strArtist = track.singer;
        String strAlbum = track.albumName;
        String key = SongUtils.dedupKey(track);
        MusicTrackAdapter adapter = holder.adapter;
        String currentKey = adapter.playingKey;
        MusicActivity musicActivity = adapter.activity;
        // currentKey may be null, and equals then yields false, so no row counts as playing.
        boolean isPlaying = key.equals(currentKey);
        boolean isFavorite = adapter.favoriteKeys.contains(key);
        boolean isDownloaded = adapter.downloadedKeys.contains(key);
        boolean isDownloading = adapter.downloadingKeys.contains(key);
        // Parts are collected as interval, artist, album, quality. A missing interval or quality
        // and an artist or album that is empty after trimming are left out. Example: interval I,
        // artist "  Foo ", an empty album and no quality join to "I · Foo".
        List feedbackListBuilder = SingletonList.newListBuilder();
        String strNormalizedInterval = SongUtils.normalizedInterval(track);
        if (strNormalizedInterval != null) {
            feedbackListBuilder.add(strNormalizedInterval);
        }
        String artistText = StringUtils.trim(strArtist).toString();
        if (artistText.length() <= 0) {
            artistText = null;
        }
        if (artistText != null) {
            feedbackListBuilder.add(artistText);
        }
        String albumText = StringUtils.trim(strAlbum).toString();
        if (albumText.length() <= 0) {
            albumText = null;
        }
        if (albumText != null) {
            feedbackListBuilder.add(albumText);
        }
        String strQualityLabel = SongUtils.qualityLabel(track);
        if (strQualityLabel != null) {
            feedbackListBuilder.add(strQualityLabel);
        }
        String strJoinedMeta = CollectionUtils.joinToString(SingletonList.build(feedbackListBuilder), " · ", null, null, null, 62);
        titleText.setText(track.name);
        // Precedence: the playing row while preparing shows the loading or preparing message, the
        // playing row while playing shows now-playing plus metadata, then link spans if showLinks,
        // then the joined metadata, then the raw artist. Branches without links clear the movement
        // method, so a reused view that once held links stops routing taps through link handling.
        if (isPlaying && adapter.preparing) {
            subtitleText.setMovementMethod(null);
            subtitleText.setText(adapter.loading ? musicActivity.getString(R.string.music_play_loading) : musicActivity.getString(R.string.music_play_preparing));
        } else if (isPlaying && adapter.playing) {
            subtitleText.setMovementMethod(null);
            String nowPlaying = musicActivity.getString(R.string.music_now_playing);
            // With blank metadata only the now-playing label appears, with no dangling separator.
            subtitleText.setText(StringUtils.isBlank(strJoinedMeta) ? nowPlaying : Checks.concat(nowPlaying, " · ", strJoinedMeta));
        } else if (adapter.showLinks) {
            // Same order and filtering as the plain metadata. Only artist and album get a
            // LinkCallable, tagged 0 and 1, and they stay plain text when their callback is null.
            List linkParts = SingletonList.newListBuilder();
            String strNormalizedInterval2 = SongUtils.normalizedInterval(track);
            if (strNormalizedInterval2 != null) {
                linkParts.add(new TextSegment(strNormalizedInterval2, null));
            }
            String artistLink = StringUtils.trim(strArtist).toString();
            if (artistLink.length() <= 0) {
                artistLink = null;
            }
            if (artistLink != null) {
                Function1 artistCallback = adapter.onArtistClick;
                LinkCallable onClick = artistCallback != null ? new LinkCallable(artistCallback, artistLink, 0) : null;
                linkParts.add(new TextSegment(artistLink, onClick));
            }
            String albumLink = StringUtils.trim(strAlbum).toString();
            if (albumLink.length() <= 0) {
                albumLink = null;
            }
            if (albumLink != null) {
                Function1 albumCallback = adapter.onAlbumClick;
                LinkCallable onClick2 = albumCallback != null ? new LinkCallable(albumCallback, albumLink, 1) : null;
                linkParts.add(new TextSegment(albumLink, onClick2));
            }
            String strQualityLabel2 = SongUtils.qualityLabel(track);
            if (strQualityLabel2 != null) {
                linkParts.add(new TextSegment(strQualityLabel2, null));
            }
            List linkSegments = SingletonList.build(linkParts);
            if (!linkSegments.isEmpty()) {
                int color = musicActivity.getAccentColor();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                ListIterator iterator = linkSegments.listIterator(0);
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // index turns negative only if the count overflows int, which
                    // throwIndexOverflow reports.
                    if (index >= 0) {
                        TextSegment segment = (TextSegment) next;
                        // A separator goes before every segment except the first, so three
                        // segments read a · b · c.
                        if (index > 0) {
                            builder.append(" · ");
                        }
                        int start = builder.length();
                        builder.append((CharSequence) segment.text);
                        Function0 action = segment.action;
                        // Only segments with an action get a ColoredClickableSpan with the accent
                        // color, covering just this segment's text from start to the builder's new
                        // length.
                        if (action != null) {
                            builder.setSpan(new ColoredClickableSpan(color, action), start, builder.length(), 33);
                        }
                        index = nextIndex;
                    } else {
                        SingletonList.throwIndexOverflow();
                        throw null;
                    }
                }
                subtitleText.setText(builder);
                // LinkMovementMethod lets the clickable spans receive taps. A highlight color of 0
                // is fully transparent, so a tapped link shows no highlight.
                subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                subtitleText.setHighlightColor(0);
            } else {
                subtitleText.setMovementMethod(null);
                subtitleText.setText(StringUtils.isBlank(strJoinedMeta) ? strArtist : strJoinedMeta);
            }
        } else if (!StringUtils.isBlank(strJoinedMeta)) {
            subtitleText.setMovementMethod(null);
            subtitleText.setText(strJoinedMeta);
        } else {
            subtitleText.setMovementMethod(null);
            subtitleText.setText(strArtist);
        }
        ImageButton favoriteButton = (ImageButton) itemMusicTrackBinding.favoriteButton;
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_music_favorite_filled : R.drawable.ic_music_favorite_outline);
        favoriteButton.setImageTintList(ColorStateList.valueOf(isFavorite ? musicActivity.getAccentColor() : ThemeUtils.resolveColor(root, android.R.attr.textColorSecondary, -7829368)));
        ImageButton downloadButton = (ImageButton) itemMusicTrackBinding.downloadButton;
        downloadButton.setImageResource(isDownloaded ? R.drawable.ic_music_downloaded : R.drawable.ic_music_download);
        downloadButton.setImageTintList(ColorStateList.valueOf(isDownloaded ? musicActivity.getAccentColor() : ThemeUtils.resolveColor(root, android.R.attr.textColorSecondary, -7829368)));
        // 8 is View.GONE and 0 is View.VISIBLE. While a download runs, the progress view takes the
        // place of the download button, which is also disabled and relabelled for accessibility.
        downloadButton.setVisibility(isDownloading ? 8 : 0);
        downloadButton.setEnabled(!isDownloading);
        downloadButton.setContentDescription(isDownloading ? musicActivity.getString(R.string.music_download_started) : musicActivity.getString(R.string.music_download_toggle));
        ((ImageView) itemMusicTrackBinding.progressView).setVisibility(isDownloading ? 0 : 8);
        // The animator starts only if idle, so rebinding an already-downloading row keeps the spin
        // going instead of restarting it.
        if (isDownloading) {
            if (!holder.animator.isRunning()) {
                holder.animator.start();
            }
        } else {
            if (holder.animator.isRunning()) {
                holder.animator.cancel();
            }
            ((ImageView) itemMusicTrackBinding.progressView).setRotation(0.0f);
        }
        ImageButton playButton = (ImageButton) itemMusicTrackBinding.playButton;
        // The pause icon needs both this row and the playing flag. The accent tint marks the
        // playing row in every playback state, and the button is disabled only for that row while
        // it prepares.
        playButton.setImageResource(isPlaying && adapter.playing ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
        playButton.setImageTintList(ColorStateList.valueOf(isPlaying ? musicActivity.getAccentColor() : musicActivity.getIconColor()));
        playButton.setEnabled(!isPlaying || !adapter.preparing);
        titleText.setTextColor(isPlaying ? musicActivity.getAccentColor() : ThemeUtils.resolveColor(root, android.R.attr.textColorPrimary, -16777216));
        // Listeners are replaced on each bind, so a reused row acts on the track now bound. Each
        // view gets its own number, from 0 for favorite to 3 for the whole row.
        favoriteButton.setOnClickListener(new ClickDispatcher(adapter, track, 0));
        downloadButton.setOnClickListener(new ClickDispatcher(adapter, track, 1));
        playButton.setOnClickListener(new ClickDispatcher(adapter, track, 2));
        root.setOnClickListener(new ClickDispatcher(adapter, track, 3));
    }

    /**
     * Inflates the row without attaching it and looks up six child views in turn. missingId always
     * names the lookup in progress, so the first one that comes back null puts its resource name
     * into the message passed to Failures.raise.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.item_music_track, viewGroup, false);
        int missingId = R.id.button_track_download;
        ImageButton imageButton = (ImageButton) ViewFinder.find(inflate, R.id.button_track_download);
        if (imageButton != null) {
            missingId = R.id.button_track_favorite;
            ImageButton imageButton2 = (ImageButton) ViewFinder.find(inflate, R.id.button_track_favorite);
            if (imageButton2 != null) {
                missingId = R.id.button_track_play;
                ImageButton imageButton3 = (ImageButton) ViewFinder.find(inflate, R.id.button_track_play);
                if (imageButton3 != null) {
                    missingId = R.id.progress_track_download;
                    ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.progress_track_download);
                    if (imageView != null) {
                        missingId = R.id.text_track_subtitle;
                        TextView textView = (TextView) ViewFinder.find(inflate, R.id.text_track_subtitle);
                        if (textView != null) {
                            missingId = R.id.text_track_title;
                            TextView textView2 = (TextView) ViewFinder.find(inflate, R.id.text_track_title);
                            if (textView2 != null) {
                                return new SpinnerViewHolder(this, new ItemMusicTrackBinding((LinearLayout) inflate, imageButton, imageButton2, imageButton3, imageView, textView, textView2, 4));
                            }
                        }
                    }
                }
            }
        }
        Failures.raise("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Skips the full rebind when all four playback fields already match. Note the parameter order:
     * preparing, playing, loading.
     */
    public final void setPlaybackState(String playingKey, boolean preparing, boolean playing, boolean loading) {
        if (ObjectChecks.areEqual(this.playingKey, playingKey) && this.preparing == preparing && this.loading == loading && this.playing == playing) {
            return;
        }
        this.playingKey = playingKey;
        this.preparing = preparing;
        this.loading = loading;
        this.playing = playing;
        notifyDataSetChanged();
    }

    /**
     * Stores references to the given list and sets, not copies. Unlike setPlaybackState it always
     * notifies.
     */
    public final void updateData(List tracks, Set favoriteKeys, Set downloadedKeys, Set downloadingKeys, String playingKey, boolean preparing, boolean playing, boolean loading) {
        this.tracks = tracks;
        this.favoriteKeys = favoriteKeys;
        this.downloadedKeys = downloadedKeys;
        this.downloadingKeys = downloadingKeys;
        this.playingKey = playingKey;
        this.preparing = preparing;
        this.loading = loading;
        this.playing = playing;
        notifyDataSetChanged();
    }
}
