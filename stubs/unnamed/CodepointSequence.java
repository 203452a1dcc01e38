// Stand-in for emoji2's EmojiMetadata as stored in its metadata trie (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class CodepointSequence {
    public final int[] codepoints;

    public CodepointSequence(int[] codepoints) {
        this.codepoints = codepoints;
    }

    public int codepointAt(int index) {
        return codepoints[index];
    }
}
