package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The companion chat's message list (recyclerview's AsyncListDiffer, inlined): a new list is
 * diffed against the shown one on a background executor and committed on the main thread, unless
 * a newer list was submitted meanwhile (generation).
 */
public final class MessageListDiffer {
    /** Runs commits on the main thread. */
    public static final Executor mainDispatcher = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Rows are the same message when their ids match; unchanged when all fields match. */
    public static final DiffUtil.ItemCallback<ChatItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<ChatItem>() {
        @Override
        public boolean areItemsTheSame(ChatItem oldItem, ChatItem newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(ChatItem oldItem, ChatItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final ListUpdateCallback updateCallback;
    public final AsyncDifferConfig<ChatItem> config;
    public final List<AsyncListDiffer.ListListener> listeners = new CopyOnWriteArrayList<>();
    public List list;
    public List readOnlyList = Collections.EMPTY_LIST;
    public int generation;

    public MessageListDiffer(ListUpdateCallback updateCallback, Executor backgroundExecutor) {
        this.updateCallback = updateCallback;
        this.config = new AsyncDifferConfig.Builder<>(ITEM_CALLBACK).setBackgroundThreadExecutor(backgroundExecutor).build();
    }

    /** Makes newList the shown list after a finished diff. */
    public void latchList(List newList, DiffUtil.DiffResult result, Runnable commitCallback) {
        List previous = readOnlyList;
        list = newList;
        readOnlyList = Collections.unmodifiableList(newList);
        result.dispatchUpdatesTo(updateCallback);
        notifyListChanged(previous, commitCallback);
    }

    public void notifyListChanged(Runnable commitCallback) {
        notifyListChanged(readOnlyList, commitCallback);
    }

    private void notifyListChanged(List previous, Runnable commitCallback) {
        for (AsyncListDiffer.ListListener listener : listeners) {
            listener.onCurrentListChanged(previous, readOnlyList);
        }
        if (commitCallback != null) {
            commitCallback.run();
        }
    }
}
