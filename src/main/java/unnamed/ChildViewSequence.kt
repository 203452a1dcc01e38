package unnamed

import android.view.View
import android.view.ViewGroup

// Yields the root view first, then every descendant when the root is a ViewGroup.
internal class ChildViewSequence(
    private val rootView: View,
) : Sequence<View> {
    /**
     * Each call builds a new lazy sequence, so the sequence can be iterated many times and each
     * pass sees the current child views.
     */
    override fun iterator(): Iterator<View> {
        val produced = sequence {
            yield(rootView)
            val view = rootView
            if (view is ViewGroup) {
                val group: ViewGroup = view
                val descendants = IteratorSequence(ViewChildren(group, 2))
                yieldAll(descendants)
            }
        }
        return produced.iterator()
    }
}
