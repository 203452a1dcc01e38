/*
 * Turns EPUB bytes into an EpubBook of plain-text chapters. parseEpub unzips every file entry into
 * a map, follows META-INF/container.xml to the OPF package file, reads title and creator, and
 * collects manifest items that look like HTML. It then walks spine itemrefs in order, resolving
 * each href against the OPF's folder. Each chapter's markup is stripped to text with regexes and
 * entity decoding, and titled from its h1, its title tag or a numbered fallback. A missing
 * container or OPF, or a book with no usable chapter, ends in Failures.fail.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.RegexOption;

public abstract class EpubParser {
    // Matches manifest <item> tags and captures their attributes
    public static final MediaTypeCompanionRef ITEM_PATTERN = new MediaTypeCompanionRef("<item\\b([^>]+)/?>", RegexOption.IGNORE_CASE);
    // Matches spine <itemref> tags and captures their attributes
    public static final MediaTypeCompanionRef ITEMREF_PATTERN = new MediaTypeCompanionRef("<itemref\\b([^>]+)/?>", RegexOption.IGNORE_CASE);

    /**
     * bookId serves only as the fallback book title; chapters whose idref is unknown, whose entry
     * is missing or whose text is blank are skipped without failing the book.
     */
    public static EpubBook parseEpub(String bookId, byte[] epubBytes) {
        LinkedHashMap<String, byte[]> entries = unzipToMap(epubBytes);

        byte[] containerXml = getEntryBytes(entries, "META-INF/container.xml");
        if (containerXml == null) {
            Failures.fail("not an epub");
            return null;
        }

        String containerText = new String(containerXml, TextCharsets.UTF_8);
        // Takes the first full-path attribute found anywhere in container.xml, double- or
        // single-quoted; backslashes become slashes to match the map keys.
        String opfPath = findAttribute(containerText, "full-path");
        if (opfPath != null) opfPath = opfPath.replace('\\', '/');
        if (opfPath == null) {
            Failures.fail("missing opf");
            return null;
        }

        byte[] opfBytes = getEntryBytes(entries, opfPath);
        if (opfBytes == null) {
            Failures.fail("missing opf");
            return null;
        }

        int lastSlash = CharSequenceUtils.lastIndexOf('/', 0, 6, opfPath);
        // The folder that holds the OPF, e.g. "OEBPS/content.opf" gives "OEBPS"; when no slash is
        // found the OPF sits at the root and opfDir is empty.
        String opfDir = (lastSlash == -1) ? "" : opfPath.substring(0, lastSlash);

        String opf = new String(opfBytes, TextCharsets.UTF_8);
        // Both come from the first matching element, with or without a namespace prefix such as
        // dc:, and are empty strings when absent.
        String title = extractTagText(opf, "title");
        String author = extractTagText(opf, "creator");

        LinkedHashMap<String, String> manifest = new LinkedHashMap<>();
        Iterator itemMatches = MediaTypeCompanionRef.findAll(opf, ITEM_PATTERN).iterator();

        while (itemMatches.hasNext()) {
            String attribs = (String) ((List) ((MatchResult) itemMatches.next()).getGroupValues()).get(1);
            String id = findAttribute(attribs, "id");
            // Items lacking an id or an href are skipped.
            if (id == null) continue;

            String href = findAttribute(attribs, "href");
            if (href == null) continue;

            String media = findAttribute(attribs, "media-type");
            if (media == null) {
                media = "";
            }
            media = media.toLowerCase(Locale.ROOT);

            // Keeps only items whose media-type mentions html or whose href ends in .xhtml, .html
            // or .htm, ignoring case; images, CSS and the like never enter the manifest, so spine
            // entries pointing at them are skipped later.
            if (!(CharSequenceUtils.contains(media, "html", false) || CharSequenceUtils.contains(media, "xhtml", false) || StringUtils.endsWith(href, ".xhtml", true) || StringUtils.endsWith(href, ".html", true) || StringUtils.endsWith(href, ".htm", true))) {
                continue;
            }

            // A repeated id replaces the earlier href but keeps its first position in the
            // LinkedHashMap.
            manifest.put(id, href);
        }

        // Manifest ids in spine order
        Sequence itemrefMatches = MediaTypeCompanionRef.findAll(opf, ITEMREF_PATTERN);
        Iterable spine = SequencesKt.toList(SequencesKt.filterNotNull(
                SequencesKt.map(itemrefMatches, new ByteTransformer(6))));

        // A blank or missing OPF title falls back to bookId.
        if (CharSequenceUtils.isBlank(title)) title = bookId;

        List<EpubChapter> chapters = new ArrayList<>();
        int chapterIndex = 0;
        for (Object idref : spine) {
            // The counter grows for every spine entry, skipped ones included, so if the second
            // itemref is missing the third chapter's fallback number is still 3.
            chapterIndex++;

            String href = manifest.get((String) idref);

            if (href == null) continue;

            // Drops any #fragment, then surrounding whitespace and leading slashes, so
            // "/Text/ch1.xhtml#p3" becomes "Text/ch1.xhtml".
            href = CharSequenceUtils.trimStart(CharSequenceUtils.trim(CharSequenceUtils.substringBefore(href, '#')).toString(), '/');
            String entryPath;
            // An href made only of a fragment or slashes is looked up as opfDir itself, without
            // normalization.
            if (href.length() == 0) {
                entryPath = opfDir;
            } else {
                // Relative hrefs are resolved against the OPF folder, e.g. "OEBPS" and
                // "Text/ch1.xhtml" give "OEBPS/Text/ch1.xhtml".
                if (!CharSequenceUtils.isBlank(opfDir)) {
                    String chapterPath = opfDir;
                    chapterPath = CharSequenceUtils.trimEnd(chapterPath, '/');
                    href = StringConcat.concat(chapterPath, "/", href);
                }
                // normalize: drop empty and "." segments, let ".." remove the previous one
                ArrayList kept = new ArrayList<>();
                // Example: "OEBPS/Text/../Images/./a.xhtml" keeps OEBPS, Images, a.xhtml; a ".."
                // with nothing kept is ignored, so the path never climbs above the archive root.
                for (String part : (List<String>) CharSequenceUtils.split(href, new char[]{'/'})) {
                    switch (part) {
                        case "":
                        case ".":
                            break;
                        case "..":
                            if (!kept.isEmpty()) kept.remove(kept.size() - 1);
                            break;
                        default:
                            kept.add(part);
                            break;
                    }
                }
                // The kept segments, rejoined with slashes, form the lookup key.
                String chapterPath = CollectionUtils.joinToString(kept, "/", null, null, null, 62);
                entryPath = chapterPath;
            }

            // Lookup falls back to a case-insensitive match, so "oebps/text/ch1.xhtml" still finds
            // "OEBPS/Text/ch1.xhtml"; a miss skips the chapter.
            byte[] chapterXhtml = getEntryBytes(entries, entryPath);
            if (chapterXhtml == null) continue;

            String html = new String(chapterXhtml, TextCharsets.UTF_8);
            // Whole script, style and head blocks go first, matched across lines, so their
            // contents never reach the text; this also removes the head's title text from the
            // body.
            String text = Pattern.compile("(?is)<script[^>]*>.*?</script>").matcher(html).replaceAll("");
            text = Pattern.compile("(?is)<style[^>]*>.*?</style>").matcher(text).replaceAll("");
            text = Pattern.compile("(?is)<head[^>]*>.*?</head>").matcher(text).replaceAll("");

            // Line breaks and closing block tags become newlines so paragraph breaks survive the
            // tag strip below.
            text = Pattern.compile("(?i)<br\\s*/?>").matcher(text).replaceAll("\n");
            text = Pattern.compile("(?i)</(p|div|h[1-6]|li|tr|blockquote)>").matcher(text).replaceAll("\n");

            // Every remaining tag is deleted.
            text = Pattern.compile("<[^>]+>").matcher(text).replaceAll("");

            // Entities are decoded only after tags are stripped. A decoded "&lt;" therefore stays
            // as text instead of being taken for a tag.
            text = decodeEntities(text);

            // Spaces or tabs before a newline are dropped, then runs of three or more newlines
            // collapse to a single blank line.
            text = Pattern.compile("[ \\t]+\\n").matcher(text).replaceAll("\n");
            text = Pattern.compile("\\n{3,}").matcher(text).replaceAll("\n\n");
            text = CharSequenceUtils.trim(text).toString();

            // A chapter left with no text is skipped rather than failing the book.
            if (CharSequenceUtils.isBlank(text)) continue;

            // Title comes from the first <h1>, else from <title>, both taken from the raw markup
            Matcher headingMatcher = Pattern.compile("(?is)<h1[^>]*>(.*?)</h1>").matcher(html);
            MatchResult headingMatch = MatchFinder.find(headingMatcher, 0, html);
            String heading = headingMatch != null
                    ? (String) ((List) headingMatch.getGroupValues()).get(1) : null;

            Matcher titleMatcher = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
            MatchResult titleMatch = MatchFinder.find(titleMatcher, 0, html);
            String titleTag = titleMatch != null
                    ? (String) ((List) titleMatch.getGroupValues()).get(1) : null;

            String chapterTitle = null;
            // The title tag is used only when there is no h1 at all; an h1 that strips to nothing
            // goes straight to the numbered fallback.
            String rawTitle = heading != null ? heading : titleTag;
            if (rawTitle != null) {
                // Inner markup such as <h1><span>One</span></h1> is stripped, entities decoded and
                // whitespace trimmed before use.
                String stripped = Pattern.compile("<[^>]+>").matcher(rawTitle).replaceAll("");
                chapterTitle = CharSequenceUtils.trim(decodeEntities(stripped)).toString();
                if (chapterTitle.length() <= 0) {
                    chapterTitle = null;
                }
            }

            if (chapterTitle == null) {
                // The fallback uses the spine counter, e.g. "第 3 章" for the third spine entry.
                chapterTitle = "第 " + chapterIndex + " 章";
            }

            chapters.add(new EpubChapter(chapterTitle, text));
        }

        // Reached when every spine entry was skipped.
        if (chapters.isEmpty()) {
            Failures.fail("empty epub");
            return null;
        }

        return new EpubBook(title, author, chapters);
    }

    /**
     * Returns the trimmed, entity-decoded text of the first element named tagName, prefix allowed,
     * e.g. <dc:title lang="en">Moby</dc:title> gives "Moby"; text containing nested markup does
     * not match and yields "". tagName enters the regex as is, so it must be a plain element name.
     */
    public static String extractTagText(String xml, String tagName) {
        String pattern = "<(?:[\\w.-]+:)?" + tagName + "\\b[^>]*>([^<]*)</(?:[\\w.-]+:)?" + tagName + ">";
        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(xml);
        MatchResult p = MatchFinder.find(matcher, 0, xml);
        if (p == null) return "";
        String raw = (String) ((List) p.getGroupValues()).get(1);
        String decoded = decodeEntities(raw);
        return CharSequenceUtils.trim(decoded).toString();
    }

    public static String decodeEntities(String s) {
        // named entities; &amp; goes last
        s = StringUtils.replace(s, "&nbsp;", " ", false);
        s = StringUtils.replace(s, "&lt;", "<", false);
        s = StringUtils.replace(s, "&gt;", ">", false);
        s = StringUtils.replace(s, "&quot;", "\"", false);
        s = StringUtils.replace(s, "&#39;", "'", false);
        s = StringUtils.replace(s, "&apos;", "'", false);
        // Decoded after the other named entities, so "&amp;lt;" ends as the text "&lt;" rather
        // than "<".
        s = StringUtils.replace(s, "&amp;", "&", false);

        // numeric character references
        s = new MediaTypeCompanionRef("&#x([0-9a-fA-F]+);").replace(s, new ByteTransformer(4));

        s = new MediaTypeCompanionRef("&#(\\d+);").replace(s, new ByteTransformer(5));

        return s;
    }

    /**
     * Trims leading slashes and turns backslashes into slashes, tries an exact key, then scans
     * every entry in insertion order for the first key equal ignoring case; returns null when
     * nothing matches, after a full scan.
     */
    public static byte[] getEntryBytes(LinkedHashMap<String, byte[]> map, String path) {
        String normalized = CharSequenceUtils.trimStart(path, '/').replace('\\', '/');

        byte[] data = map.get(normalized);
        if (data != null) return data;

        // fallback: case-insensitive
        for (Map.Entry<String, byte[]> entry : map.entrySet()) {
            if (StringUtils.stringEquals(entry.getKey(), normalized, true)) {
                return entry.getValue();
            }
        }

        return null;
    }

    /**
     * Reads every non-directory entry fully into memory, keyed by its name with backslashes turned
     * into slashes; a repeated name keeps the later bytes. Any zip or I/O error is rethrown
     * unchecked through sneakyThrow.
     */
    public static LinkedHashMap<String, byte[]> unzipToMap(byte[] epubBytes) {
        try {
            LinkedHashMap<String, byte[]> entries = new LinkedHashMap<>();
            try (ZipInputStream zipIn = new ZipInputStream(new ByteArrayInputStream(epubBytes))) {
                ZipEntry entry;
                while ((entry = zipIn.getNextEntry()) != null) {
                    if (entry.isDirectory()) continue;

                    String name = entry.getName().replace('\\', '/');
                    entries.put(name, StreamCopier.readBytes(zipIn));
                }
            }
            return entries;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the first key="value" in the string, else the first key='value', ignoring case, else
     * null; empty values never match, so id="" counts as absent. For "id='c1' href=\"a.xhtml\""
     * and key id, the double-quoted pass finds nothing and the single-quoted pass returns "c1".
     */
    public static String findAttribute(String attrs, String key) {
        Matcher matcher = Pattern.compile("\\b" + key + "\\s*=\\s*\"([^\"]+)\"",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(attrs);
        MatchResult p = MatchFinder.find(matcher, 0, attrs);
        if (p != null) return (String) ((List) p.getGroupValues()).get(1);

        Matcher singleQuoted = Pattern.compile("\\b" + key + "\\s*=\\s*'([^']+)'",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(attrs);
        p = MatchFinder.find(singleQuoted, 0, attrs);
        return p != null ? (String) ((List) p.getGroupValues()).get(1) : null;
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the RuntimeException return
     * type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
