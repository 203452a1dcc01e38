package unnamed;

import android.widget.ImageView;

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
        view.setImageTintList(null);
        ShareData shareData = CacheSingleton.imageLoader(view.getContext());
        ImageRequestBuilder builder = new ImageRequestBuilder(view.getContext());
        builder.data = trimmed;
        builder.target(view);
        builder.placeholder = placeholder;
        builder.error = placeholder;
        builder.crossfade(true);
        builder.memoryCachePolicy = builder.diskCachePolicy = CacheMode.ENABLED;
        shareData.enqueue(builder.build());
    }
}
