// Stand-in for emoji2's FontRequestEmojiCompatConfig: only the members this code calls.
package unnamed;

public class FontProvider {
    /** The metadata loader (a MetadataLoader). */
    public Object loader;
}
