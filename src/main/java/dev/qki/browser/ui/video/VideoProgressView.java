package dev.qki.browser.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/** Seek bar of the fullscreen video overlay: progress in thousandths of the duration. */
public class VideoProgressView extends SeekBar {
    private Function1<Integer, ?> listener;

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(1000);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's drags are reported; progress set by the overlay is not.
                if (fromUser && listener != null) listener.invoke(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public final void setOnProgressChangeListener(Function1<Integer, ?> listener) {
        this.listener = listener;
    }
}
