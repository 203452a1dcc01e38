/*
 * Looks up the now-playing sheet's views once from its inflated root. The fields are plain View,
 * so callers must cast them to the widget they need. An id absent from root's tree leaves its
 * field null.
 */
package unnamed;

import android.view.View;
import dev.qki.browser.R;

/** The now-playing sheet's views (layout sheet_music_now_playing): track, cover and lyric list. */
public final class NowPlayingSheetBinding {
    public final View root;
    public final View titleView;
    public final View artistView;
    public final View coverView;
    public final View emptyText;
    public final View recycler;

    public NowPlayingSheetBinding(View root) {
        this.root = root;
        titleView = root.findViewById(R.id.sheet_title);
        artistView = root.findViewById(R.id.sheet_artist);
        coverView = root.findViewById(R.id.sheet_cover);
        // The empty text and the lyric list are separate views, so a caller can show one or the
        // other.
        emptyText = root.findViewById(R.id.sheet_lyric_empty);
        recycler = root.findViewById(R.id.sheet_lyrics);
    }
}
