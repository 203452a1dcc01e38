/*
 * Collects two kinds of flow values into MusicActivity's views, and kind, fixed at construction,
 * chooses which. Kind 0 takes a MusicSearchState and sets the visible page, the toolbar title, the
 * search progress, the keyword, the data of the four track adapters and the status line. Any other
 * kind takes a PlaybackSnapshot and drives the mini-player, the transport buttons, the seek bar,
 * the artwork, the title texts and the now-playing sheet. The playback branch caches currentKey,
 * preparing, playing and loading on the activity, and the search branch passes those cached values
 * to every adapter, so a list refresh keeps the latest playback state. Both branches return the
 * same Unit value.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import dev.qki.browser.R;
import dev.qki.browser.ui.music.MusicActivity;

import java.util.List;
import java.util.Set;

/** @noinspection ALL*/
public final class MusicStateCollector implements FlowCollector
{
    /**
     * Runs once for each emitted value. Because of the casts, a kind-0 collector must receive
     * MusicSearchState and any other kind must receive PlaybackSnapshot; otherwise a
     * ClassCastException is thrown.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        final kotlin.Unit unit;
        // Only kind 0 takes the search branch. Every other kind breaks out of the switch into the
        // playback code that follows it.
        switch(this.kind) {
            case 0:
                MusicSearchState searchState = (MusicSearchState) value;
                MusicActivity musicActivity = this.activity;
                unit = cn4.a;
                MusicBinding musicBinding = musicActivity.binding;
                // Every read of binding or searchHistory below is followed by this same check.
                // j22.f gets the property name, and if it returns, throw null raises a
                // NullPointerException, so emit never continues with a missing binding.
                if(musicBinding == null) {
                    j22.f("binding");
                    throw null;
                } else {
                    View searchScreen = musicBinding.searchScreen;
                    Screen screen = searchState.screen;
                    String status = searchState.statusMessage;
                    String error = searchState.error;
                    boolean loading = searchState.searching;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. Each of the four pages is
                    // shown only when state.screen equals its own Screen value, so a screen switch
                    // hides the previous page in the same pass.
                    searchScreen.setVisibility(screen == Screen.SEARCH ? 0 : 8);

                    MusicBinding bindingForFavoritesScreen = musicActivity.binding;
                    if(bindingForFavoritesScreen == null) {
                        j22.f("binding");
                        throw null;
                    } else {
                        View favoritesScreen = bindingForFavoritesScreen.favoritesScreen;
                        favoritesScreen.setVisibility(screen == Screen.FAVORITES ? 0 : 8);
                        MusicBinding bindingForHistoryScreen = musicActivity.binding;
                        if(bindingForHistoryScreen == null) {
                            j22.f("binding");
                            throw null;
                        } else {
                            View historyScreen = bindingForHistoryScreen.historyScreen;
                            historyScreen.setVisibility(screen == Screen.HISTORY ? 0 : 8);

                            MusicBinding bindingForDownloadsScreen = musicActivity.binding;
                            if(bindingForDownloadsScreen == null) {
                                j22.f("binding");
                                throw null;
                            }
                            View downloadsScreen = bindingForDownloadsScreen.downloadsScreen;
                            downloadsScreen.setVisibility(screen == Screen.DOWNLOADS ? 0 : 8);
                            // Leaving the search page hides the history suggestions. Their items
                            // are still replaced and updated just below, so they are current when
                            // the search page returns.
                            if(screen != Screen.SEARCH) {
                                SearchHistoryController searchHistoryController = musicActivity.searchHistory;
                                if(searchHistoryController == null) {
                                    j22.f("searchHistory");
                                    throw null;
                                }
                                searchHistoryController.hide();
                            }
                            SearchHistoryController searchHistoryController1 = musicActivity.searchHistory;
                            if(searchHistoryController1 == null) {
                                j22.f("searchHistory");
                                throw null;
                            }
                            List searchHistory = searchState.searchQueries;
                            // getClass() forces a NullPointerException on a null query list before
                            // the list is assigned as the controller's items.
                            searchHistory.getClass();
                            searchHistoryController1.items = searchHistory;

                            searchHistoryController1.update();
                            MusicBinding bindingForTitle = musicActivity.binding;
                            if(bindingForTitle == null) {
                                j22.f("binding");
                                throw null;
                            } else {
                                Toolbar toolbar = bindingForTitle.toolbar;
                                // The title comes from the screen's ordinal: 1 gives the favorites
                                // title, 2 history, 3 downloads, and any other ordinal, 0
                                // included, the general music title. For example, a screen with
                                // ordinal 2 sets music_menu_history.
                                int ordinal = screen.ordinal();
                                toolbar.setTitle(ordinal != 1
                                        ? ordinal != 2
                                        ? ordinal != 3 ? musicActivity.getString(R.string.music_title)
                                        : musicActivity.getString(R.string.music_menu_downloads)
                                        : musicActivity.getString(R.string.music_menu_history)
                                        : musicActivity.getString(R.string.music_menu_favorites));

                                MusicBinding bindingForLoading = musicActivity.binding;
                                if(bindingForLoading == null) {
                                    j22.f("binding");
                                    throw null;
                                } else {
                                    // The spinner shows while a search runs or more results load,
                                    // and it is hidden only when both flags are false.
                                    bindingForLoading.searchProgress.setVisibility((loading || searchState.loadingMore) ? 0 : 8);

                                    MusicBinding bindingForButton41 = musicActivity.binding;
                                    if(bindingForButton41 == null) {
                                        j22.f("binding");
                                        throw null;
                                    }
                                    View b3 = bindingForButton41.searchButton;
                                    // Only an active search disables the search button; loading
                                    // more results leaves it enabled.
                                    b3.setEnabled(!loading);

                                    MusicBinding bindingForEditText = musicActivity.binding;
                                    if(bindingForEditText == null) {
                                        j22.f("binding");
                                        throw null;
                                    }
                                    TextView keyword = bindingForEditText.keywordInput;
                                    // The input is overwritten with displayKeyword of the state's
                                    // keyword on every emission, whatever it held before.
                                    keyword.setText(musicActivity.displayKeyword(searchState.keyword));
                                    // Each adapter gets its own list plus the same favorite,
                                    // downloaded and downloading key sets. It also gets
                                    // currentKey, preparing, playing and loading as the playback
                                    // branch of this class last stored them.
                                    MusicTrackAdapter musicResultAdapter1 = musicActivity.searchAdapter;
                                    List searchhits = searchState.hits;
                                    Set favorite = searchState.favoriteKeys;
                                    Set downloads = searchState.downloadKeys;
                                    Set downloading = searchState.downloadingKeys;
                                    String current = musicActivity.currentKey;
                                    boolean preparing = musicActivity.preparing;
                                    boolean play = musicActivity.playing;
                                    boolean load = musicActivity.loading;
                                    musicResultAdapter1.updateData(searchhits, favorite, downloads, downloading, current, preparing, play, load);

                                    // Favorites list, with the same shared key sets and cached
                                    // playback flags as the search adapter.
                                    MusicTrackAdapter musicResultAdapter2 = musicActivity.favoritesAdapter;
                                    List favorites = searchState.favorites;
                                    Set favoriteKeys = searchState.favoriteKeys;
                                    Set downloadKeys = searchState.downloadKeys;
                                    Set downloadingKeys = searchState.downloadingKeys;
                                    String current2 = musicActivity.currentKey;
                                    boolean preparing2 = musicActivity.preparing;
                                    boolean playing = musicActivity.playing;
                                    boolean loadingMore = musicActivity.loading;
                                    musicResultAdapter2.updateData(favorites, favoriteKeys, downloadKeys, downloadingKeys, current2, preparing2, playing, loadingMore);

                                    // History list; apart from the list, the arguments match those
                                    // of the other adapters.
                                    MusicTrackAdapter musicResultAdapter3 = musicActivity.historyAdapter;
                                    List history = searchState.history;
                                    Set favorite4 = searchState.favoriteKeys;
                                    Set downloads5 = searchState.downloadKeys;
                                    Set downloading6 = searchState.downloadingKeys;
                                    String current3 = musicActivity.currentKey;
                                    boolean preparing3 = musicActivity.preparing;
                                    boolean playing2 = musicActivity.playing;
                                    boolean loadingMore2 = musicActivity.loading;
                                    musicResultAdapter3.updateData(history, favorite4, downloads5, downloading6, current3, preparing3, playing2, loadingMore2);
                                    // Downloads list, refreshed last of the four.
                                    MusicTrackAdapter musicResultAdapter4 = musicActivity.downloadsAdapter;
                                    List downloads2 = searchState.downloads;
                                    Set favoriteKeys2 = searchState.favoriteKeys;
                                    Set downloadKeys2 = searchState.downloadKeys;
                                    Set downloadingKeys2 = searchState.downloadingKeys;
                                    String current4 = musicActivity.currentKey;
                                    boolean preparing4 = musicActivity.preparing;
                                    boolean playing3 = musicActivity.playing;
                                    boolean loadingMore3 = musicActivity.loading;
                                    musicResultAdapter4.updateData(downloads2, favoriteKeys2, downloadKeys2, downloadingKeys2, current4, preparing4, playing3, loadingMore3);

                                    MusicBinding bindingForOverflow = musicActivity.binding;
                                    if(bindingForOverflow == null) {
                                        j22.f("binding");
                                        throw null;
                                    } else {
                                        View downloadsEmpty = bindingForOverflow.downloadsEmpty;
                                        // The empty-downloads placeholder needs both the downloads
                                        // page and an empty downloads list. An empty list while
                                        // another page is shown keeps it hidden.
                                        downloadsEmpty.setVisibility(screen == Screen.DOWNLOADS && searchState.downloads.isEmpty() ? 0 : 8);
                                        // Status line rules: off the search page the line is
                                        // always hidden. On the search page an error wins over a
                                        // status message, and with neither the line is hidden. For
                                        // example, an error and a status both set on SEARCH show
                                        // the error in the error color, while the same state on
                                        // FAVORITES hides the line.
                                        if(error == null || screen != Screen.SEARCH) {
                                            if(status == null || screen != Screen.SEARCH) {
                                                MusicBinding bindingForDetail2 = musicActivity.binding;
                                                if(bindingForDetail2 == null) {
                                                    j22.f("binding");
                                                    throw null;
                                                }
                                                bindingForDetail2.statusText.setVisibility(8);
                                            } else {
                                                MusicBinding bindingForDetail3 = musicActivity.binding;
                                                if(bindingForDetail3 == null) {
                                                    j22.f("binding");
                                                    throw null;
                                                }
                                                bindingForDetail3.statusText.setVisibility(0);
                                                MusicBinding bindingForDurationText = musicActivity.binding;
                                                if(bindingForDurationText == null) {
                                                    j22.f("binding");
                                                    throw null;
                                                }
                                                TextView durationText = bindingForDurationText.statusText;
                                                // Status messages use the theme's secondary text
                                                // color, with -7829368 passed as the fallback
                                                // argument.
                                                durationText.setTextColor(ThemeUtils.resolveColor(durationText.getContext(), android.R.attr.textColorSecondary, -7829368));
                                                MusicBinding bindingForCoverImage = musicActivity.binding;
                                                if(bindingForCoverImage == null) {
                                                    j22.f("binding");
                                                    throw null;
                                                }
                                                bindingForCoverImage.statusText.setText(status);
                                            }
                                        } else {
                                            MusicBinding bindingForDetail3 = musicActivity.binding;
                                            if(bindingForDetail3 == null) {
                                                j22.f("binding");
                                                throw null;
                                            }
                                            bindingForDetail3.statusText.setVisibility(0);
                                            MusicBinding bindingForSwitch = musicActivity.binding;
                                            if(bindingForSwitch == null) {
                                                j22.f("binding");
                                                throw null;
                                            }
                                            TextView errorText = bindingForSwitch.statusText;

                                            // Errors use the theme's colorError attribute, with
                                            // -65536 (opaque red) passed as the fallback argument.
                                            errorText.setTextColor(ThemeUtils.resolveColor(errorText.getContext(), R.attr.colorError, -65536));
                                            MusicBinding bindingForCheckbox = musicActivity.binding;
                                            if(bindingForCheckbox == null) {
                                                j22.f("binding");
                                                throw null;
                                            } else {
                                                bindingForCheckbox.statusText.setText(error);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The search branch ends here, and control never reaches the playback code below.
                return unit;
            default:
                break;
        }

        // Playback branch, for every kind other than 0.
        PlaybackSnapshot track = (PlaybackSnapshot) value;
        MusicActivity musicActivity = this.activity;
        final PlaybackSnapshot trackc = track;
        unit = cn4.a;
        // The whole snapshot is stored on the activity before any view work, so it is kept even if
        // a later binding check throws.
        musicActivity.playerState = track;

        // The mini-player shows when a track is requested, when buffering is under way, or when an
        // error is present. For example, an error with no request still keeps it visible.
        boolean errorbit = ((track.request != null) || track.isBuffering || (track.error != null));
        MusicBinding bindingc = musicActivity.binding;
        if(bindingc == null) {
            j22.f("binding");
            throw null;
        } else {
            View miniPlayer = bindingc.miniPlayer;
            miniPlayer.setVisibility(errorbit ? 0 : 8);
            // These cached flags feed the adapters here, and again each time the search branch
            // refreshes the lists.
            musicActivity.preparing = track.isBuffering;
            musicActivity.loading = track.loading;
            musicActivity.playing = track.isPlaying;
            // With no request the key is null, so every adapter receives a null current key.
            final String dedupKey = track.request != null ? SongUtils.dedupKey(track.request) : null;
            musicActivity.currentKey = dedupKey;
            // All four adapters get the same key and flags. The first call passes the local
            // dedupKey, and the others read the same value back from currentKey.
            musicActivity.searchAdapter.setPlaybackState(dedupKey, musicActivity.preparing, musicActivity.playing, musicActivity.loading);
            musicActivity.favoritesAdapter.setPlaybackState(musicActivity.currentKey, musicActivity.preparing, musicActivity.playing, musicActivity.loading);
            musicActivity.historyAdapter.setPlaybackState(musicActivity.currentKey, musicActivity.preparing, musicActivity.playing, musicActivity.loading);
            musicActivity.downloadsAdapter.setPlaybackState(musicActivity.currentKey, musicActivity.preparing, musicActivity.playing, musicActivity.loading);
            // Player options from the snapshot are applied on every emission, before the control
            // updates below.
            musicActivity.applyPlayerOptions(track.options);
            MusicBinding bindingforbar = musicActivity.binding;
            if(bindingforbar == null) {
                j22.f("binding");
                throw null;
            } else {
                View bufferingProgress = bindingforbar.bufferingProgress;
                // The buffering spinner follows isBuffering alone.
                bufferingProgress.setVisibility(track.isBuffering ? View.VISIBLE : View.GONE);
                MusicBinding bindingPlayButton = musicActivity.binding;
                if(bindingPlayButton == null) {
                    j22.f("binding");
                    throw null;
                } else {
                    View playButton = bindingPlayButton.playButton;
                    // Play, previous and next are all disabled while buffering and are enabled
                    // again once buffering ends.
                    boolean bufferedNotBuffering = !track.isBuffering;
                    playButton.setEnabled(bufferedNotBuffering);
                    MusicBinding bindingPrevButton = musicActivity.binding;
                    if(bindingPrevButton == null) {
                        j22.f("binding");
                        throw null;
                    } else {
                        View prevButton = bindingPrevButton.prevButton;
                        prevButton.setEnabled(bufferedNotBuffering);
                        MusicBinding bindingNextButton = musicActivity.binding;
                        if(bindingNextButton == null) {
                            j22.f("binding");
                            throw null;
                        } else {
                            View nextButton = bindingNextButton.nextButton;
                            nextButton.setEnabled(bufferedNotBuffering);
                            MusicBinding bindingforProgress = musicActivity.binding;
                            if(bindingforProgress == null) {
                                j22.f("binding");
                                throw null;
                            } else {
                                View progress = bindingforProgress.seekBar;
                                // Seeking needs a known length, so the bar is disabled while
                                // buffering or when durationMs is 0 or negative.
                                progress.setEnabled(!track.isBuffering && track.durationMs > 0L);
                                // A playback error is written to the status line only while the
                                // search page is visible. It overwrites whatever the search branch
                                // last showed there and stays until the next search-state emission
                                // rewrites the line.
                                if(track.error != null) {
                                    MusicBinding searchscreenBinding = musicActivity.binding;
                                    if(searchscreenBinding == null) {
                                        j22.f("binding");
                                        throw null;
                                    } else if(searchscreenBinding.searchScreen.getVisibility() == View.VISIBLE) {
                                        MusicBinding signBinding1 = musicActivity.binding;
                                        if(signBinding1 == null) {
                                            j22.f("binding");
                                            throw null;
                                        } else {
                                            signBinding1.statusText.setVisibility(0);
                                            MusicBinding signBinding2 = musicActivity.binding;
                                            if(signBinding2 == null) {
                                                j22.f("binding");
                                                throw null;
                                            } else {
                                                TextView errorDetail = signBinding2.statusText;

                                                errorDetail.setTextColor(ThemeUtils.resolveColor(errorDetail.getContext(), R.attr.colorError, -65536));

                                                MusicBinding signBinding3 = musicActivity.binding;
                                                if(signBinding3 == null) {
                                                    j22.f("binding");
                                                    throw null;
                                                } else {
                                                    signBinding3.statusText.setText(musicActivity.getString(R.string.music_play_failed_detail, track.error));
                                                }
                                            }
                                        }
                                    }
                                }

                                String pause;
                                NowPlayingSheetBinding picbinding;
                                // Without a request: while buffering, the title shows the loading
                                // or preparing text, and the subtitle and time are cleared. When
                                // not buffering, the title, subtitle and time keep their previous
                                // contents.
                                if(track.request == null) {
                                    if(track.isBuffering) {
                                        MusicBinding binding6 = musicActivity.binding;
                                        if(binding6 == null) {
                                            j22.f("binding");
                                            throw null;
                                        }
                                        binding6.trackTitle.setText(track.loading ? R.string.music_play_loading : R.string.music_play_preparing);
                                        MusicBinding binding7 = musicActivity.binding;
                                        if(binding7 == null) {
                                            j22.f("binding");
                                            throw null;
                                        }
                                        binding7.trackSubtitle.setText("");
                                        MusicBinding binding8 = musicActivity.binding;
                                        if(binding8 == null) {
                                            j22.f("binding");
                                            throw null;
                                        }
                                        binding8.timeText.setText("");
                                        // While seeking is set, the seek bar position is left
                                        // untouched, here and in the request branch below.
                                        if(!musicActivity.seeking) {
                                            MusicBinding binding9 = musicActivity.binding;
                                            if(binding9 == null) {
                                                j22.f("binding");
                                                throw null;
                                            }
                                            binding9.seekBar.setProgress(0);

                                        }
                                    }

                                    // artworkKey also serves as a cleared marker. The artwork is
                                    // reset to the placeholder once, and later snapshots without a
                                    // request skip the reload because the key is already null.
                                    if(musicActivity.artworkKey != null) {
                                        musicActivity.artworkKey = null;
                                        MusicBinding binding10 = musicActivity.binding;
                                        if(binding10 == null) {
                                            j22.f("binding");
                                            throw null;
                                        }
                                        MusicImageLoader.loadImageWithPlaceholder(binding10.artwork, null);
                                    }
                                } else {
                                    Conversation request = track.request;
                                    // The artwork cache key joins the dedup key and the picture
                                    // URL with '|', and a null URL counts as empty. Artwork
                                    // reloads only when this key changes: a new position on the
                                    // same song reuses the key, while a new picture URL forces a
                                    // reload. The loader still receives the raw picUrl, which may
                                    // be null.
                                    String picUrl = request.picUrl != null ? request.picUrl : "";
                                    String cacheKey = Checks.concat(SongUtils.dedupKey(request), "|", picUrl);
                                    if(!cacheKey.equals(musicActivity.artworkKey)) {
                                        musicActivity.artworkKey = cacheKey;
                                        MusicBinding artworkBinding = musicActivity.binding;
                                        if(artworkBinding == null) {
                                            j22.f("binding");
                                            throw null;
                                        } else {
                                            MusicImageLoader.loadImageWithPlaceholder(artworkBinding.artwork, request.picUrl);
                                        }
                                    }

                                    MusicBinding titleBinding1 = musicActivity.binding;
                                    if(titleBinding1 == null) {
                                        j22.f("binding");
                                        throw null;
                                    }
                                    titleBinding1.trackTitle.setText(request.name);
                                    MusicBinding titleBinding2 = musicActivity.binding;
                                    if(titleBinding2 == null) {
                                        j22.f("binding");
                                        throw null;
                                    }
                                    // Selecting the title lets a marquee ellipsize scroll, when
                                    // the view is set up for one.
                                    titleBinding2.trackTitle.setSelected(true);
                                    MusicBinding subtitleBinding = musicActivity.binding;
                                    if(subtitleBinding == null) {
                                        j22.f("binding");
                                        throw null;
                                    }

                                    // Subtitle priority: buffering shows the loading or preparing
                                    // text; otherwise an error shows the short failure text;
                                    // otherwise the singer shows, replaced by the now-playing text
                                    // when blank.
                                    if(track.isBuffering) {
                                        pause = musicActivity.getString(track.loading ? R.string.music_play_loading : R.string.music_play_preparing);
                                        pause.getClass();
                                    } else if(track.error != null) {
                                        pause = musicActivity.getString(R.string.music_play_failed_short);
                                        pause.getClass();
                                    } else {
                                        pause = request.singer;
                                        if(StringUtils.isBlank(pause)) {
                                            pause = musicActivity.getString(R.string.music_now_playing);
                                            pause.getClass();
                                        }
                                    }
                                    subtitleBinding.trackSubtitle.setText(pause);
                                    MusicBinding bindingPause1 = musicActivity.binding;
                                    if(bindingPause1 == null) {
                                        j22.f("binding");
                                        throw null;
                                    }
                                    // Pause icon while playing, play icon otherwise; the accent
                                    // tint is applied again on every emission.
                                    bindingPause1.playButton.setImageResource(trackc.isPlaying ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
                                    MusicBinding bindingPause = musicActivity.binding;
                                    if(bindingPause == null) {
                                        j22.f("binding");
                                        throw null;
                                    }

                                    bindingPause.playButton.setImageTintList(ColorStateList.valueOf(musicActivity.getAccentColor()));
                                    // A negative position or duration is clamped to 0 before the
                                    // time formatting and the progress math.
                                    long first = trackc.positionMs;
                                    if(first < 0L) {
                                        first = 0L;
                                    }
                                    long duration = trackc.durationMs;
                                    if(duration < 0L) {
                                        duration = 0L;
                                    }

                                    MusicBinding timeBinding = musicActivity.binding;
                                    if(timeBinding == null) {
                                        j22.f("binding");
                                        throw null;
                                    } else {
                                        TextView timeText = timeBinding.timeText;
                                        // Time text: with a known duration, 'position / duration'.
                                        // Without one, the loading or preparing label while
                                        // buffering, or else the position alone.
                                        if(duration > 0L) {
                                            pause = Checks.concat(MusicActivity.formatTime(first), " / ", MusicActivity.formatTime(duration));
                                        } else if(trackc.isBuffering) {
                                            pause = musicActivity.getString(!trackc.loading ? R.string.music_play_preparing : R.string.music_play_loading);
                                            pause.getClass();
                                        } else {
                                            pause = MusicActivity.formatTime(first);
                                        }

                                        timeText.setText(pause);
                                        if(!musicActivity.seeking) {
                                            // Progress is measured in thousandths of the duration
                                            // and clamped to 0..1000. For example, position 30000
                                            // ms of 120000 ms gives 30000 * 1000 / 120000 = 250. A
                                            // position past the end is clamped to 1000, and an
                                            // unknown duration gives 0.
                                            int valueMax = duration > 0L ? kotlin.ranges.RangesKt.coerceIn((int)(first * 1000L / duration), 0, 1000) : 0;
                                            MusicBinding binding13 = musicActivity.binding;
                                            if(binding13 == null) {
                                                j22.f("binding");
                                                throw null;
                                            }
                                            binding13.seekBar.setProgress(valueMax);
                                        }

                                        // The now-playing sheet is updated only when it exists and
                                        // a track is requested.
                                        picbinding = musicActivity.nowPlayingSheet;
                                        if(picbinding != null) {
                                            Conversation sheetTrack = trackc.request;
                                            if(sheetTrack != null) {
                                                ((TextView)picbinding.titleView).setText(sheetTrack.name);
                                                ((TextView)picbinding.artistView).setText(sheetTrack.singer);
                                                MusicImageLoader.loadImageWithPlaceholder((ImageView)picbinding.coverView, sheetTrack.picUrl);
                                                // A track whose dedup key differs from sheetKey is
                                                // shown fresh in the sheet. The same track only gets
                                                // its progress updated, using the unclamped
                                                // positionMs.
                                                if(!SongUtils.dedupKey(sheetTrack).equals(musicActivity.sheetKey)) {
                                                    musicActivity.showInSheet(sheetTrack);
                                                } else {
                                                    musicActivity.updateSheetProgress(false, trackc.positionMs);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Returned by every playback path that does not throw.
                                return unit;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * kind fixes which value type emit expects: 0 for search state, and anything else for playback
     * snapshots.
     */
    public MusicStateCollector(MusicActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    public final MusicActivity activity;
}
