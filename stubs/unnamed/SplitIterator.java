// Stand-in for Guava's Splitter.SplittingIterator as built by Splitter.on(CharMatcher): splits at each char the
// separator matches, trimming with the splitter's trimmer, dropping empty parts if asked and stopping at its limit.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator<String> {
    private final CharSequence toSplit;
    private final CharFilter separator;
    private final CharFilter trimmer;
    private final boolean omitEmptyStrings;
    private int offset = 0;
    private int limit;
    private String next;
    private boolean done;

    public SplitIterator(TextSplitter splitter, CharSequence toSplit, CharFilter separator) {
        this.toSplit = toSplit;
        this.separator = separator;
        this.trimmer = splitter.trimmer;
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.limit = splitter.limit;
    }

    private String computeNext() {
        int nextStart = offset;
        while (offset != -1) {
            int start = nextStart;
            int end;
            int separatorPosition = separator.indexIn(toSplit, offset);
            if (separatorPosition == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separatorPosition;
                offset = separatorPosition + 1;
            }
            if (offset == nextStart) {
                offset++;
                if (offset > toSplit.length()) {
                    offset = -1;
                }
                continue;
            }
            while (start < end && trimmer.matches(toSplit.charAt(start))) {
                start++;
            }
            while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                end--;
            }
            if (omitEmptyStrings && start == end) {
                nextStart = offset;
                continue;
            }
            if (limit == 1) {
                end = toSplit.length();
                offset = -1;
                while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
                    end--;
                }
            } else {
                limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        done = true;
        return null;
    }

    @Override
    public boolean hasNext() {
        if (next == null && !done) {
            next = computeNext();
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String result = next;
        next = null;
        return result;
    }
}
