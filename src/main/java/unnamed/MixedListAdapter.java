/*
 * A RecyclerView adapter that serves one of three kinds of list, fixed by which constructor built
 * it. Kind 0 shows welcome rows, kind 1 shows zoomable images loaded by URL, and kind 2 shows
 * feedback threads. The viewType field set in the constructor picks the branch in both
 * onCreateViewHolder and onBindViewHolder, so each holder that is created is later cast to the
 * type its own branch expects. The image branch shares one lazily built image loader, stored on
 * DiscoverImagePreviewActivity, across all its bindings. The listener is stored untyped and handed
 * to the row click and image listener objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.qki.browser.R;
import dev.qki.browser.ui.discover.DiscoverImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class MixedListAdapter extends RecyclerAdapter {
    /**
     * The value is fixed per instance: 0 for welcome rows, 1 for images and 2 for feedback
     * threads. It is never read from the int passed into onCreateViewHolder.
     */
    public final int viewType;
    public final Object listener;
    public final List items;

    /**
     * Overload resolution picks this constructor only when the argument's static type is
     * ArrayList. An ArrayList typed as List with a Function1 goes to the viewType 0 constructor
     * instead. The feedback branch relies on this, because it casts items to ArrayList.
     */
    public MixedListAdapter(ArrayList items, Function1 listener) {
        this.viewType = 2;
        this.items = items;
        this.listener = listener;
    }

    public MixedListAdapter(List items, Function3 listener) {
        this.viewType = 1;
        this.items = items;
        this.listener = listener;
    }

    public MixedListAdapter(List items, Function1 listener) {
        this.viewType = 0;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by the screen density and then
     * truncated toward zero. At density 2.0, 16 becomes 32 pixels, and at density 1.5, 14 becomes
     * 21.
     */
    public static int dpToPx(Context context, int i) {
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return (items).size();
            case 1:
                return (items).size();
            default:
                return (items).size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int pos) {
        switch (viewType) {
            case 0: {
                // The holder was created by the viewType 0 branch of onCreateViewHolder, which
                // keeps the icon, title and subtitle views for this binding.
                var h0 = ((WelcomeViewHolder) holder);
                var item = (WelcomeItem) items.get(pos);
                h0.iconView.setText(item.icon);
                h0.titleView.setText(item.title);
                h0.subtitleView.setText(item.subtitle);
                h0.itemView.setOnClickListener(new RowClickListener(this, item, 0));
                return;
            }
            case 1: {
                var h1 = ((ImageViewHolder) holder);
                var url = (String) items.get(pos);
                // Setting the listener again on each bind means a recycled view always reports the
                // URL it is showing now, not one from an earlier row.
                h1.imageView.setListener(new TaggedValue(this, url, 5));
                ZoomImageView c = h1.imageView;
                Object lock = DiscoverImagePreviewActivity.Companion;
                Context context = c.getContext();
                ImageLoader loader = DiscoverImagePreviewActivity.imageLoader;
                // The shared loader is created once, on first use
                if (loader == null) {
                    // The field is checked again inside the lock, so two threads that both saw
                    // null build only one loader, and the second one reuses the first one's
                    // result.
                    synchronized (lock) {
                        loader = DiscoverImagePreviewActivity.imageLoader;
                        if (loader == null) {
                            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                            TimeUnit unit = TimeUnit.SECONDS;
                            // Connections may take up to 15 seconds, and a whole call may take up
                            // to 30 seconds.
                            clientBuilder.connectTimeout(15L, unit);
                            clientBuilder.callTimeout(30L, unit);
                            RetryInterceptor interceptor = new RetryInterceptor(4);
                            clientBuilder.addInterceptor(interceptor);
                            OkHttpClient client = new OkHttpClient(clientBuilder);
                            // The application context is used because the loader is stored in a
                            // static field and outlives this view. Using the view's own context
                            // would keep that screen referenced.
                            ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(Objects.requireNonNull(context.getApplicationContext()));
                            loaderBuilder.okHttpClient(client);
                            loader = loaderBuilder.build();
                            DiscoverImagePreviewActivity.imageLoader = loader;
                        }
                    }
                }
                ImageRequest.Builder builder = new ImageRequest.Builder(c.getContext());
                builder.data(url);
                builder.target(c);
                // Both the disk and memory caches are on, so scrolling back to an image that was
                // already loaded does not fetch it again.
                builder.diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED);
                // This forces software bitmaps instead of hardware ones for the loaded image.
                builder.allowHardware(false);
                builder.listener(new VideoCallback(h1, 2));
                // A dark grey fill shows until the request finishes, which also covers the
                // previous image when the holder is recycled.
                builder.placeholder(android.R.color.darker_gray);
                // enqueue runs the request asynchronously and returns at once, and the result is
                // delivered to the target view.
                loader.enqueue(builder.build());
                return;
            }
            default: {
                var h2 = ((FeedbackViewHolder) holder);
                View itemView = h2.itemView;
                FeedbackThread feedback = (FeedbackThread) ((ArrayList) items).get(pos);
                String title = feedback.subject;
                String preview = feedback.preview;
                // The title falls back first to the preview and then to the untitled string. With
                // a blank subject and the preview "Hi", the title becomes "Hi".
                if (StringHelpers.isBlank(title)) {
                    title = preview;
                }
                if (StringHelpers.isBlank(title)) {
                    title = itemView.getContext().getString(R.string.feedback_untitled);
                }
                h2.titleView.setText(title);
                // The preview line falls back to the subject. With the subject "Bug" and a blank
                // preview, both the title and the preview show "Bug".
                h2.previewView.setText(StringHelpers.isBlank(preview) ? feedback.subject : preview);
                TextView textView = h2.metaView;
                Context context = itemView.getContext();
                String statusLabel = FeedbackStatusLabels.toFeedbackStatusLabel(itemView.getContext(), feedback.status);
                String updatedAt = StringHelpers.trim(feedback.updatedAt).toString();
                String date;
                // An updatedAt value that is blank after trimming shows as "-" instead of an empty
                // date.
                if (updatedAt.length() == 0) {
                    date = "-";
                } else {
                    // Show the timestamp with a space instead of 'T', cut to at most 16 characters
                    String normalized = updatedAt.replace('T', ' ');
                    String shortened = StringHelpers.substringBefore(normalized, "");
                    // A shortened value of 20 characters keeps only its first 16 characters, while
                    // one of 10 is kept whole. Taking substring(0, 16) only when the length is at
                    // least 16 avoids an index exception on short values.
                    date = shortened.length() >= 16 ? shortened.substring(0, 16) : shortened;
                }
                // The status label and the date fill the two arguments of the feedback_row_meta
                // format string.
                textView.setText(context.getString(R.string.feedback_row_meta, statusLabel, date));
                itemView.setOnClickListener(new RowClickListener(this, feedback, 7));
                return;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup group, int pos) {
        switch (viewType) {
            case 0: {
                var context = group.getContext();
                var view = new LinearLayout(context);
                // Orientation 0 is horizontal and gravity 16 is vertical centering, so the icon,
                // the text column and the trailing view sit side by side on one center line.
                view.setOrientation(0);
                view.setGravity(16);
                // The left padding is 16 dp, while the top, right and bottom are each 14 dp.
                view.setPadding(dpToPx(context, 16), dpToPx(context, 14), dpToPx(context, 14), dpToPx(context, 14));
                var shape = new GradientDrawable();
                shape.setColor(context.getColor(R.color.qki_menu_panel));
                shape.setStroke(dpToPx(context, 1), context.getColor(R.color.via_pill_stroke));
                shape.setCornerRadius((float) dpToPx(context, 18));
                view.setBackground(shape);
                // The row is made clickable and focusable so the click listener set in
                // onBindViewHolder responds to touch and to keyboard focus.
                view.setClickable(true);
                view.setFocusable(true);
                var view0 = new TextView(context);
                // Gravity 17 centers the icon text both ways inside its fixed 56 by 56 dp box.
                view0.setGravity(17);
                view0.setTextSize(28.0F);
                view0.setBackgroundColor(context.getColor(R.color.qki_welcome_fill));
                view.addView(view0, new LinearLayout.LayoutParams(dpToPx(context, 56), dpToPx(context, 56)));
                var parent = new LinearLayout(context);
                // Orientation 1 stacks the title above the subtitle.
                parent.setOrientation(1);
                parent.setPadding(dpToPx(context, 14), 0, dpToPx(context, 8), 0);
                var view1 = new TextView(context);
                view1.setTextSize(17.0F);
                view1.setTypeface(Typeface.DEFAULT_BOLD);
                view1.setTextColor(context.getColor(android.R.color.white));
                var view2 = new TextView(context);
                view2.setTextSize(13.0F);
                view2.setTextColor(context.getColor(R.color.qki_welcome_text_secondary));
                parent.addView(view1);
                // The subtitle fills the column width (-1) and wraps its height (-2), and its 5 dp
                // top margin keeps it apart from the title.
                var subtitleParams = new LinearLayout.LayoutParams(-1, -2);
                subtitleParams.topMargin = dpToPx(context, 5);
                parent.addView(view2, subtitleParams);
                // A width of 0 with a weight of 1 makes the text column take all the width left
                // over by the 56 dp icon and the 24 dp trailing view.
                view.addView(parent, new LinearLayout.LayoutParams(0, -2, 1.0F));
                var textView = new TextView(context);
                textView.setText("");
                textView.setTextSize(28.0F);
                textView.setTextColor(context.getColor(R.color.qki_welcome_text));
                view.addView(textView, new LinearLayout.LayoutParams(dpToPx(context, 24), -2));
                // The holder keeps only the icon, title and subtitle views, and the trailing text
                // view is not bound again after creation.
                return new WelcomeViewHolder(view, view0, view1, view2);
            }
            case 1: {
                var imageView = new ZoomImageView(Objects.requireNonNull(group.getContext()));
                // With -1 on both axes, the image view fills the parent.
                var layoutParams = new ViewGroup.LayoutParams(-1, -1);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundColor(Color.BLACK);
                return new ImageViewHolder(imageView);
            }
            default: {
                var view3 = LayoutInflater.from(group.getContext())
                        .inflate(R.layout.item_feedback_row, group, false);
                Objects.requireNonNull(view3);
                return new FeedbackViewHolder(view3);
            }
        }
    }
}
