/*
 * Shows each lyric string in a plain TextView row. Callers set items and selectedIndex directly
 * and then call notifyChanged, which redraws every row, since the fields record nothing about what
 * changed.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lyric lines of the now-playing sheet; the line at [selectedIndex] is shown bold (-1 = none). */
class LyricLineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var items: List<String> = emptyList()
    @JvmField var selectedIndex = -1

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun notifyChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setPadding(0, 8, 0, 8)
        // An anonymous holder is enough because the row has no view but the holder's itemView.
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        text.text = items[position]
        // Each bind sets the typeface either way, so a recycled row that was bold does not stay
        // bold.
        text.setTypeface(null, if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
    }
}
