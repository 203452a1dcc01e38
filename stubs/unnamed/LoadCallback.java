// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback as the font loader holds it.
package unnamed;

import androidx.emoji2.text.EmojiCompat;

public abstract class LoadCallback extends EmojiCompat.MetadataRepoLoaderCallback {
}
