package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import dev.qki.browser.R;

/** View binding of discover_image_preview.xml (the image viewer's pager). */
public final class DiscoverImagePreviewBinding {
    public final FrameLayout root;
    public final ViewPager2 pager;

    private DiscoverImagePreviewBinding(FrameLayout root) {
        this.root = root;
        this.pager = root.findViewById(R.id.image_pager);
    }

    public static DiscoverImagePreviewBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.discover_image_preview, null, false);
        return new DiscoverImagePreviewBinding((FrameLayout) view);
    }
}
