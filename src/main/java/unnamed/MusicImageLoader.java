/*
 * Shows a music artwork URL in an ImageView through Coil, with the built-in music drawable as
 * fallback. The URL is trimmed first, so null, empty and whitespace-only values show the drawable
 * directly and start no request.
 */
package unnamed;

import android.widget.ImageView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import dev.qki.browser.R;

public abstract class MusicImageLoader {
    public static void loadImageWithPlaceholder(ImageView view, String url) {
        Integer placeholder = R.drawable.ic_home_music;
        String trimmed;
        if (url != null) {
            trimmed = StringExtensions.trim(url).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            view.setImageResource(R.drawable.ic_home_music);
            view.setImageTintList(null);
            return;
        }
        // The tint is cleared in both branches. The request is queued on the shared loader and
        // runs asynchronously. It shows the drawable while loading and on failure, crossfades in
        // the result and uses both the memory and disk caches.
        view.setImageTintList(null);
        ImageLoader shareData = Coil.imageLoader(view.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(view.getContext());
        builder.data(trimmed);
        builder.target(view);
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.crossfade(true);
        builder.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
        shareData.enqueue(builder.build());
    }
}
