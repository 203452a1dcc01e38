/*
 * Compares the old and new message lists of one submission, using the differ's item callback, on
 * whatever thread runs it. The result is posted to the main thread and applied through latchList
 * with the commit callback only if the differ's generation still equals the one captured for this
 * submission, so a newer submission makes this result be dropped.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import java.util.List;

/** The background diff of one message list submission; commits on the main thread if still newest. */
public final class ListDiffTask implements Runnable {
    private final MessageListDiffer differ;
    private final List oldList;
    private final List newList;
    private final int generation;
    private final Runnable commitCallback;

    public ListDiffTask(MessageListDiffer differ, List oldList, List newList, int generation, Runnable commitCallback) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.commitCallback = commitCallback;
    }

    @Override
    public void run() {
        // Read once, so every comparison in this diff uses the same callback.
        final DiffUtil.ItemCallback callback = differ.config.getDiffCallback();
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return callback.areItemsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callback.areContentsTheSame(oldList.get(oldPosition), newList.get(newPosition));
            }
        });
        MessageListDiffer.mainDispatcher.execute(() -> {
            // The check is made inside the posted task rather than before posting, so a submission
            // made while the diff ran still wins.
            if (differ.generation == generation) {
                differ.latchList(newList, result, commitCallback);
            }
        });
    }
}
