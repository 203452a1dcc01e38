package unnamed;

/** One memory the AI companion keeps about the user, as /api/v1/companion/memories lists it. */
public final class MemoryItem {
    public final long id;
    public final String memoryType;
    public final String memoryKey;
    public final String value;
    public final double confidence;
    public final String updatedAt;
    /** The key under the name the memory rows read. */
    public final String key;
    /** The value under the name the edit dialog reads. */
    public final String content;
    /** A display name for the key; blank shows the key itself. */
    public final String label;

    public MemoryItem(long id, String memoryType, String memoryKey, String value, double confidence, String updatedAt) {
        this.id = id;
        this.memoryType = memoryType;
        this.memoryKey = memoryKey;
        this.value = value;
        this.confidence = confidence;
        this.updatedAt = updatedAt;
        this.key = memoryKey;
        this.content = value;
        this.label = "";
    }
}
