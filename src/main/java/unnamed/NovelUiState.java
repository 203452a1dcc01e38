/*
 * Collects the novel module's search, shelf, detail, table-of-contents, reader and cache state in
 * thirty-six final fields. The no-argument constructor yields the starting state. Each later state
 * comes from the static copy, which takes a previous state, a value for every field and two int
 * masks that decide, per field, whether the previous value is kept. equals, hashCode and toString
 * walk the fields in declaration order, which is also the order of the mask bits. Adding or moving
 * a field therefore means updating both constructors, copy, its masks and all three methods
 * together.
 */
package unnamed;

import io.legado.app.data.entities.Book;
import io.legado.app.data.entities.BookChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 小说模块的全部 UI 状态。
 *
 * 设计说明：
 *  - 不可变：通过 [copy] 生成替换了部分字段的新状态。
 */
public final class NovelUiState {

    // 当前屏幕。
    public final NovelScreen screen;

    // 全部书源。
    public final List origins;

    // 当前选中的书源 id。
    public final String selectedSourceId;

    // 书源数量。
    public final int sourceCount;

    // 搜索关键字。
    public final String query;

    // 搜索执行中。
    public final boolean loading;

    // 搜索结果。
    public final List hits;
    /**
     * Defaults to false; copy keeps the previous value when bit 0x80 of changedBits is set.
     */
    public final boolean searched;

    // 书架。
    public final List shelf;
    // 阅读历史。
    public final List history;

    // 详情页：当前书是否已在书架，以及错误/提示信息。
    public final boolean onShelf;
    /**
     * Null in the default state, like message, book and offerAddShelf; equals compares it through
     * EqualityUtils, and hashCode counts null as 0.
     */
    public final String error;
    public final String message;

    /**
     * Null in the default state; copy keeps or replaces it according to bit 0x2000 of changedBits.
     */
    public final Book book;

    /**
     * Declared as List<BookChapter>, but the constructor and copy take a raw List, so elements are
     * not type-checked when stored.
     */
    public final List<BookChapter> chapters;
    /**
     * Starts at 0 alongside an empty chapters list; the constructor and copy accept any int here.
     */
    public final int chapterIndex;

    // 阅读页：当前章节正文 + 加载状态。
    public final List content;
    /**
     * Defaults to false; it is controlled by bit 0x20000 of changedBits, right after content at
     * 0x10000.
     */
    public final boolean contentLoading;

    // 目录入口来源屏幕。
    public final NovelScreen tocFrom;

    // 目录章节是否倒序显示。
    public final boolean tocReversed;

    // 书架排序方式。
    public final ShelfSort shelfSort;

    // 书架多选模式及已选中的书。
    public final boolean shelfSelecting;
    /**
     * Declared as Set<String> while the constructor and copy take a raw Set; the default is
     * Collections.emptySet, which rejects changes.
     */
    public final Set<String> selectedShelfKeys;

    // 阅读器：覆盖层是否显示。
    public final boolean readerChrome;

    // 正文字号（sp）。
    public final int fontSp;
    // 行距倍数。
    public final float lineSpacing;
    // 翻页方式。
    public final TurnMode turnMode;

    // 阅读背景主题。
    public final ReaderTheme readerTheme;

    // 换源候选。
    public final List changeSourceHits;

    // 需要恢复的滚动位置。
    public final float restoreScroll;

    // 询问是否加入书架的提示；可为 null。
    public final String offerAddShelf;

    // 是否显示阅读器使用说明。
    public final boolean showReaderGuide;

    // 管理书源弹窗中的书源列表。
    public final List managedSources;

    // 缓存管理状态。
    public final BookCache bookCache;
    // 缓存中的书。
    public final List cachedBooks;
    // 搜索历史。
    public final List searchQueries;

    /**
     * The starting state uses the SEARCH screen, empty strings for source id and query, and null
     * error, message, book and offerAddShelf. Reader defaults are 18 sp text, 1.5 line spacing,
     * HORIZONTAL turning and the FOLLOW theme; tocFrom is DETAIL and the shelf sort is RECENT.
     * Every list is Collections.emptyList, which rejects changes, except managedSources, which is
     * a fresh mutable ArrayList; bookCache is a new BookCache.
     */
    public NovelUiState() {
        this(NovelScreen.SEARCH, Collections.emptyList(), "", 0, "", false, Collections.emptyList(), false, Collections.emptyList(), Collections.emptyList(), false, null, null, null, Collections.emptyList(), 0, Collections.emptyList(), false, NovelScreen.DETAIL, false, ShelfSort.RECENT, false, Collections.emptySet(), false, 18, 1.5f, TurnMode.HORIZONTAL, ReaderTheme.FOLLOW, Collections.emptyList(), 0.0f, null, false, new ArrayList(), new BookCache(), Collections.emptyList(), Collections.emptyList());
    }

    /**
     * Takes all thirty-six fields in declaration order; copy and the no-argument constructor both
     * delegate here.
     */
    public NovelUiState(
        NovelScreen screen,
        List origins,
        String selectedSourceId,
        int sourceCount,
        String query,
        boolean loading,
        List hits,
        boolean searched,
        List shelf,
        List history,
        boolean onShelf,
        String error,
        String message,
        Book book,
        List chapters,
        int chapterIndex,
        List content,
        boolean contentLoading,
        NovelScreen tocFrom,
        boolean tocReversed,
        ShelfSort shelfSort,
        boolean shelfSelecting,
        Set selectedShelfKeys,
        boolean readerChrome,
        int fontSp,
        float lineSpacing,
        TurnMode turnMode,
        ReaderTheme readerTheme,
        List changeSourceHits,
        float restoreScroll,
        String offerAddShelf,
        boolean showReaderGuide,
        List managedSources,
        BookCache bookCache,
        List cachedBooks,
        List searchQueries
    ) {
        // Collections are stored by reference without copying, so a state only stays unchanged
        // while callers stop mutating the lists and sets they passed in.
        this.screen = screen;
        this.origins = origins;
        this.selectedSourceId = selectedSourceId;
        this.sourceCount = sourceCount;
        this.query = query;
        this.loading = loading;
        this.hits = hits;
        this.searched = searched;
        this.shelf = shelf;
        this.history = history;
        this.onShelf = onShelf;
        this.error = error;
        this.message = message;
        this.book = book;
        this.chapters = chapters;
        this.chapterIndex = chapterIndex;
        this.content = content;
        this.contentLoading = contentLoading;
        this.tocFrom = tocFrom;
        this.tocReversed = tocReversed;
        this.shelfSort = shelfSort;
        this.shelfSelecting = shelfSelecting;
        this.selectedShelfKeys = selectedShelfKeys;
        this.readerChrome = readerChrome;
        this.fontSp = fontSp;
        this.lineSpacing = lineSpacing;
        this.turnMode = turnMode;
        this.readerTheme = readerTheme;
        this.changeSourceHits = changeSourceHits;
        this.restoreScroll = restoreScroll;
        this.offerAddShelf = offerAddShelf;
        this.showReaderGuide = showReaderGuide;
        this.managedSources = managedSources;
        this.bookCache = bookCache;
        this.cachedBooks = cachedBooks;
        this.searchQueries = searchQueries;
    }

    // copy 方法：创建状态的浅拷贝；掩码中置位的字段沿用原值，其余取新值
    public static NovelUiState copy(
        NovelUiState state,
        NovelScreen newScreen,
        List newOrigins,
        String newSelectedSourceId,
        int newSourceCount,
        String newQuery,
        boolean newLoading,
        List newHits,
        boolean newSearched,
        List newShelf,
        List newHistory,
        boolean newOnShelf,
        String newError,
        String newMessage,
        Book newBook,
        List newChapters,
        int newChapterIndex,
        List newContent,
        boolean newContentLoading,
        NovelScreen newTocFrom,
        boolean newTocReversed,
        ShelfSort newShelfSort,
        boolean newShelfSelecting,
        Set newSelectedShelfKeys,
        boolean newReaderChrome,
        int newFontSp,
        float newLineSpacing,
        TurnMode newTurnMode,
        ReaderTheme newReaderTheme,
        List newChangeSourceHits,
        float newRestoreScroll,
        String newOfferAddShelf,
        boolean newShowReaderGuide,
        ArrayList newManagedSources,
        BookCache newBookCache,
        List newCachedBooks,
        List newSearchQueries,
        int changedBits,
        int changedBits2
    ) {
        // Bit n of changedBits, counting from 0x1 as bit 0, maps to the n-th field in declaration
        // order, from screen to showReaderGuide. Bits 0x1 to 0x8 of changedBits2 map to the last
        // four fields. Example: to change only query, pass changedBits = ~0x10, which is
        // 0xFFFFFFEF, and changedBits2 = 0xF; every field except query then comes from state.
        // Arguments for kept fields are ignored, so null, 0 or false may be passed there.
        NovelScreen screen = (changedBits & 0x1) != 0 ? state.screen : newScreen;
        List origins = (changedBits & 0x2) != 0 ? state.origins : newOrigins;
        String selectedSourceId = (changedBits & 0x4) != 0 ? state.selectedSourceId : newSelectedSourceId;
        int sourceCount = (changedBits & 0x8) != 0 ? state.sourceCount : newSourceCount;
        String query = (changedBits & 0x10) != 0 ? state.query : newQuery;
        boolean loading = (changedBits & 0x20) != 0 ? state.loading : newLoading;
        List hits = (changedBits & 0x40) != 0 ? state.hits : newHits;
        boolean searched = (changedBits & 0x80) != 0 ? state.searched : newSearched;
        List shelf = (changedBits & 0x100) != 0 ? state.shelf : newShelf;
        List history = (changedBits & 0x200) != 0 ? state.history : newHistory;
        boolean onShelf = (changedBits & 0x400) != 0 ? state.onShelf : newOnShelf;
        String error = (changedBits & 0x800) != 0 ? state.error : newError;
        String message = (changedBits & 0x1000) != 0 ? state.message : newMessage;
        Book book = (changedBits & 0x2000) != 0 ? state.book : newBook;
        List chapters = (changedBits & 0x4000) != 0 ? state.chapters : newChapters;
        int chapterIndex = (changedBits & 0x8000) != 0 ? state.chapterIndex : newChapterIndex;
        List content = (changedBits & 0x10000) != 0 ? state.content : newContent;
        boolean contentLoading = (changedBits & 0x20000) != 0 ? state.contentLoading : newContentLoading;
        NovelScreen tocFrom = (changedBits & 0x40000) != 0 ? state.tocFrom : newTocFrom;
        boolean tocReversed = (changedBits & 0x80000) != 0 ? state.tocReversed : newTocReversed;
        ShelfSort shelfSort = (changedBits & 0x100000) != 0 ? state.shelfSort : newShelfSort;
        boolean shelfSelecting = (changedBits & 0x200000) != 0 ? state.shelfSelecting : newShelfSelecting;
        Set selectedShelfKeys = (changedBits & 0x400000) != 0 ? state.selectedShelfKeys : newSelectedShelfKeys;
        boolean readerChrome = (changedBits & 0x800000) != 0 ? state.readerChrome : newReaderChrome;
        int fontSp = (changedBits & 0x1000000) != 0 ? state.fontSp : newFontSp;
        float lineSpacing = (changedBits & 0x2000000) != 0 ? state.lineSpacing : newLineSpacing;
        TurnMode turnMode = (changedBits & 0x4000000) != 0 ? state.turnMode : newTurnMode;
        ReaderTheme readerTheme = (changedBits & 0x8000000) != 0 ? state.readerTheme : newReaderTheme;
        List changeSourceHits = (changedBits & 0x10000000) != 0 ? state.changeSourceHits : newChangeSourceHits;
        float restoreScroll = (changedBits & 0x20000000) != 0 ? state.restoreScroll : newRestoreScroll;
        String offerAddShelf = (changedBits & 0x40000000) != 0 ? state.offerAddShelf : newOfferAddShelf;
        // 0x80000000 is the int sign bit; the test still works because it compares the masked
        // value with 0 rather than checking that it is positive.
        boolean showReaderGuide = (changedBits & 0x80000000) != 0 ? state.showReaderGuide : newShowReaderGuide;
        // newManagedSources is typed as ArrayList, narrower than the List field, so a replacement
        // here must be an ArrayList or null.
        List managedSources = (changedBits2 & 0x1) != 0 ? state.managedSources : newManagedSources;
        BookCache bookCache = (changedBits2 & 0x2) != 0 ? state.bookCache : newBookCache;
        List cachedBooks = (changedBits2 & 0x4) != 0 ? state.cachedBooks : newCachedBooks;
        List searchQueries = (changedBits2 & 0x8) != 0 ? state.searchQueries : newSearchQueries;
        // A new object is returned even when both masks keep every field.
        return new NovelUiState(
            screen, origins, selectedSourceId, sourceCount, query, loading, hits, searched, shelf, history, onShelf, error, message, book, chapters, chapterIndex, content, contentLoading, tocFrom, tocReversed, shelfSort, shelfSelecting, selectedShelfKeys, readerChrome, fontSp, lineSpacing, turnMode, readerTheme, changeSourceHits, restoreScroll, offerAddShelf, showReaderGuide, managedSources, bookCache, cachedBooks, searchQueries
        );
    }

    // equals/hashCode/toString
    public boolean equals(Object obj) {
        // A reference match returns true before any field is compared.
        if (this == obj) return true;
        if (!(obj instanceof NovelUiState other)) return false;
        // Enums are compared with ==, and floats with Float.compare, so NaN matches NaN while 0.0f
        // and -0.0f differ. selectedSourceId, query and bookCache call equals on this object's
        // value, so those three must be non-null. The other reference fields go through
        // EqualityUtils.
        return this.screen == other.screen &&
               EqualityUtils.areEqual(this.origins, other.origins) &&
               this.selectedSourceId.equals(other.selectedSourceId) &&
               this.sourceCount == other.sourceCount &&
               this.query.equals(other.query) &&
               this.loading == other.loading &&
               EqualityUtils.areEqual(this.hits, other.hits) &&
               this.searched == other.searched &&
               EqualityUtils.areEqual(this.shelf, other.shelf) &&
               EqualityUtils.areEqual(this.history, other.history) &&
               this.onShelf == other.onShelf &&
               EqualityUtils.areEqual(this.error, other.error) &&
               EqualityUtils.areEqual(this.message, other.message) &&
               EqualityUtils.areEqual(this.book, other.book) &&
               EqualityUtils.areEqual(this.chapters, other.chapters) &&
               this.chapterIndex == other.chapterIndex &&
               EqualityUtils.areEqual(this.content, other.content) &&
               this.contentLoading == other.contentLoading &&
               this.tocFrom == other.tocFrom &&
               this.tocReversed == other.tocReversed &&
               this.shelfSort == other.shelfSort &&
               this.shelfSelecting == other.shelfSelecting &&
               EqualityUtils.areEqual(this.selectedShelfKeys, other.selectedShelfKeys) &&
               this.readerChrome == other.readerChrome &&
               this.fontSp == other.fontSp &&
               Float.compare(this.lineSpacing, other.lineSpacing) == 0 &&
               this.turnMode == other.turnMode &&
               this.readerTheme == other.readerTheme &&
               EqualityUtils.areEqual(this.changeSourceHits, other.changeSourceHits) &&
               Float.compare(this.restoreScroll, other.restoreScroll) == 0 &&
               EqualityUtils.areEqual(this.offerAddShelf, other.offerAddShelf) &&
               this.showReaderGuide == other.showReaderGuide &&
               EqualityUtils.areEqual(this.managedSources, other.managedSources) &&
               this.bookCache.equals(other.bookCache) &&
               EqualityUtils.areEqual(this.cachedBooks, other.cachedBooks) &&
               EqualityUtils.areEqual(this.searchQueries, other.searchQueries);
    }

    public int hashCode() {
        // Accumulates in declaration order, adding each field's hash and then multiplying by 31.
        // screen, tocFrom, shelfSort, selectedShelfKeys, turnMode, readerTheme, bookCache and
        // searchQueries are dereferenced directly, so they must not be null. Example of the inline
        // form: with result 5 and a null error, the step gives (5 + 0) * 31 = 155.
        int result = screen.hashCode() * 31;
        result = CommonUtils.hashStep(result, 31, origins);
        result = SharedUtils.hashString(result, 31, selectedSourceId);
        result = SharedUtils.hashInt(sourceCount, result, 31);
        result = SharedUtils.hashString(result, 31, query);
        result = CodeUtils.hashBoolean(result, 31, loading);
        result = CommonUtils.hashStep(result, 31, hits);
        result = CodeUtils.hashBoolean(result, 31, searched);
        result = CommonUtils.hashStep(result, 31, shelf);
        result = CommonUtils.hashStep(result, 31, history);
        result = CodeUtils.hashBoolean(result, 31, onShelf);
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        result = (result + (message == null ? 0 : message.hashCode())) * 31;
        result = (result + (book == null ? 0 : book.hashCode())) * 31;
        result = CommonUtils.hashStep(result, 31, chapters);
        result = SharedUtils.hashInt(chapterIndex, result, 31);
        result = CommonUtils.hashStep(result, 31, content);
        result = CodeUtils.hashBoolean(result, 31, contentLoading);
        // Enum hashCode is identity-based, so the overall hash can differ from one process run to
        // the next and suits only in-memory use.
        result = (tocFrom.hashCode() + result) * 31;
        result = CodeUtils.hashBoolean(result, 31, tocReversed);
        result = (shelfSort.hashCode() + result) * 31;
        result = CodeUtils.hashBoolean(result, 31, shelfSelecting);
        result = (selectedShelfKeys.hashCode() + result) * 31;
        result = CodeUtils.hashBoolean(result, 31, readerChrome);
        result = SharedUtils.hashInt(fontSp, result, 31);
        // Float.hashCode works on the same bit pattern that Float.compare equality uses, so NaN
        // and -0.0f hash in line with equals.
        result = (Float.hashCode(lineSpacing) + result) * 31;
        result = (turnMode.hashCode() + result) * 31;
        result = (readerTheme.hashCode() + result) * 31;
        result = CommonUtils.hashStep(result, 31, changeSourceHits);
        result = (Float.hashCode(restoreScroll) + result) * 31;
        result = (result + (offerAddShelf != null ? offerAddShelf.hashCode() : 0)) * 31;
        result = CodeUtils.hashBoolean(result, 31, showReaderGuide);
        result = CommonUtils.hashStep(result, 31, managedSources);
        result = (bookCache.hashCode() + result) * 31;
        result = CommonUtils.hashStep(result, 31, cachedBooks);
        // The last field is added without a final multiply by 31.
        return searchQueries.hashCode() + result;
    }

    public String toString() {
        // Prints every field in declaration order; lists and sets use their own toString, so their
        // whole contents appear and the text grows with them.
        return "NovelUiState(screen=" + screen + ", origins=" + origins + ", selectedSourceId=" + selectedSourceId +
               ", sourceCount=" + sourceCount + ", query=" + query + ", loading=" + loading + ", hits=" + hits +
               ", searched=" + searched + ", shelf=" + shelf + ", history=" + history + ", onShelf=" + onShelf +
               ", error=" + error + ", message=" + message + ", book=" + book + ", chapters=" + chapters +
               ", chapterIndex=" + chapterIndex + ", content=" + content + ", contentLoading=" + contentLoading +
               ", tocFrom=" + tocFrom + ", tocReversed=" + tocReversed + ", shelfSort=" + shelfSort +
               ", shelfSelecting=" + shelfSelecting + ", selectedShelfKeys=" + selectedShelfKeys +
               ", readerChrome=" + readerChrome + ", fontSp=" + fontSp + ", lineSpacing=" + lineSpacing +
               ", turnMode=" + turnMode + ", readerTheme=" + readerTheme + ", changeSourceHits=" + changeSourceHits +
               ", restoreScroll=" + restoreScroll + ", offerAddShelf=" + offerAddShelf + ", showReaderGuide=" + showReaderGuide +
               ", managedSources=" + managedSources + ", bookCache=" + bookCache + ", cachedBooks=" + cachedBooks +
               ", searchQueries=" + searchQueries + ")";
    }
}
