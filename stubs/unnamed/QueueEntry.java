// Stand-in for media3-session's legacy MediaSessionCompat.QueueItem: only the members this code calls.
package unnamed;

public class QueueEntry {
    public final ItemDescription description;
    public final long queueId;

    public QueueEntry(ItemDescription description, long queueId) {
        this.description = description;
        this.queueId = queueId;
    }
}
