package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** One page of the image viewer: a zoomable image filling the pager. */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ZoomImageView imageView;

    public ImageViewHolder(ZoomImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
