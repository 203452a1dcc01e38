// Stand-in for EmojiCompat's MetadataRepoLoader: only the members this code calls.
package unnamed;

public interface MetadataLoader {
    void load(FontCallbackWrapper callback);
}
