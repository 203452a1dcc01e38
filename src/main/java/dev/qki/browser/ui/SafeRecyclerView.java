/*
 * Adds nothing to RecyclerView: each of its three constructors only forwards to the matching
 * superclass constructor, and the AttributeSet ones are what layout inflation calls for XML.
 */
package dev.qki.browser.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The app's RecyclerView, used for every list screen. */
public class SafeRecyclerView extends RecyclerView {
    public SafeRecyclerView(Context context) {
        super(context);
    }

    public SafeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
