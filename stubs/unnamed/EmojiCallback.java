// Stand-in for EmojiCompat's MetadataRepoLoaderCallback: only the members this code calls.
package unnamed;

public interface EmojiCallback {
    void onFailed(Throwable throwable);
}
