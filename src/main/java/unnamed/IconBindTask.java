package unnamed;

import android.graphics.Bitmap;

/** Sets a loaded icon on a tile if the tile still shows the site it was loaded for. */
public final class IconBindTask implements Runnable {
    private final ToolViewHolder holder;
    private final String tag;
    private final Bitmap bitmap;

    public IconBindTask(ToolViewHolder holder, String tag, Bitmap bitmap, int kind) {
        this.holder = holder;
        this.tag = tag;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null && tag != null && tag.equals(holder.icon.getTag())) {
            holder.icon.setImageBitmap(bitmap);
        }
    }
}
