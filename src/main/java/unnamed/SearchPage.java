package unnamed;

import java.util.List;

/** One page of a music search: the tracks, their source id, the total hits, this page and the page count. */
public final class SearchPage {
    public final List<Conversation> songs;
    public final String source;
    public final int total;
    public final int page;
    public final int pageCount;

    public SearchPage(List<Conversation> songs, String source, int total, int page, int pageCount) {
        this.songs = songs;
        this.source = source;
        this.total = total;
        this.page = page;
        this.pageCount = pageCount;
    }
}
