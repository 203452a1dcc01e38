/*
 * Turns UI callbacks from NovelActivity into actions, with one class serving many listeners: the
 * kind given at construction picks which branch invoke runs on its argument. One branch fills the
 * search box and runs a search; the others forward the argument to the activity's view model,
 * which saves, toggles or shelves books, loads a chapter, or launches a coroutine in its
 * viewModelScope. Every branch returns the same cn4.a value. Each branch casts its argument to the
 * type its kind expects, so a mismatched pairing fails with ClassCastException.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import java.util.concurrent.CancellationException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import dev.qki.browser.data.novel.NovelShelfEntity;
import dev.qki.browser.ui.novel.NovelActivity;

import io.legado.app.data.entities.Book;
import io.legado.app.data.entities.BookChapter;
import io.legado.app.data.entities.BookSource;
import io.legado.app.data.entities.SearchBook;
import io.legado.app.help.book.CachedBookIndex;

public final class NovelActivityDispatcher implements Function1 {
    /**
     * Cases 0 to 7 each have a branch; any other value falls to the default branch, which expects
     * a NovelSourceInfo.
     */
    public final int kind;
    public final NovelActivity activity;

    public NovelActivityDispatcher(NovelActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        int which = kind;
        boolean truthy = true;
        kotlin.Unit unit = cn4.a;
        NovelActivity activity = this.activity;
        switch (which) {
            case 0: {
                String s = (String) o;
                int activityCode = NovelActivity.stability;
                // getClass() acts as a null check: a null argument throws NullPointerException
                // before any UI state changes.
                s.getClass();
                SearchHistoryController searchHistory = activity.searchHistory;
                if (searchHistory == null) {
                    j22.f("searchHistory");
                    // If j22.f returns, throw null still stops this path, so a missing
                    // searchHistory never reaches hide().
                    throw null;
                }
                searchHistory.hide();
                NovelBinding binding = activity.binding;
                if (binding == null) {
                    j22.f("binding");
                    throw null;
                }
                binding.searchInput.setText(s);
                NovelBinding currentBinding = activity.binding;
                if (currentBinding == null) {
                    j22.f("binding");
                    throw null;
                }
                // Puts the cursor after the last character, e.g. a 6-character query gives
                // selection 6.
                currentBinding.searchInput.setSelection(s.length());
                activity.search();
                return unit;
            }
            case 1: {
                String s = (String) o;
                int activityCode = NovelActivity.stability;
                s.getClass();
                NovelViewModel viewModel = activity.getViewModel();
                // The work runs in the view model's scope, so it is cancelled with the view model
                // rather than with the activity.
                Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SearchHistorySync(viewModel, s, null, 3), 3);
                return unit;
            }
            case 2: {
                SearchBook book = (SearchBook) o;
                int activityCode = NovelActivity.stability;
                book.getClass();
                NovelViewModel viewModel = activity.getViewModel();
                BookSource source = viewModel.findBookSource(book.getOrigin());
                // An origin with no matching source is ignored silently; nothing is launched.
                if (source != null) {
                    Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new AppTaskCoroutine(viewModel, source, book, null, 10), 3);
                }
                return unit;
            }
            case 3: {
                SearchBook book = (SearchBook) o;
                int activityCode = NovelActivity.stability;
                book.getClass();
                NovelViewModel viewModel = activity.getViewModel();
                MutableStateFlow state = viewModel.state;
                Book currentBook = ((NovelUiState) state.getValue()).book;
                // Nothing happens unless a book is open; each getValue() reads the state flow's
                // current snapshot.
                if (currentBook != null) {
                    // getOrNull yields null for an out-of-range chapterIndex, e.g. index 4 with 3
                    // chapters, and the title then becomes the empty string.
                    BookChapter chapter = (BookChapter) CollectionsKt.getOrNull(((NovelUiState) state.getValue()).chapters, ((NovelUiState) state.getValue()).chapterIndex);
                    String title;
                    if (chapter != null) {
                        title = chapter.getTitle();
                    } else {
                        title = null;
                    }
                    String s = title == null ? "" : title;
                    boolean onShelf = ((NovelUiState) state.getValue()).onShelf;
                    boolean isReader = ((NovelUiState) state.getValue()).screen != NovelScreen.READER ? false : truthy;
                    // Progress is captured before the jobs below are cancelled.
                    float currentProgress = viewModel.currentProgress;
                    BookSource source = viewModel.findBookSource(book.getOrigin());
                    if (source != null) {
                        // Both earlier jobs are cancelled before the change starts; only
                        // progressJob is replaced, so chapterJob still references the cancelled
                        // job afterwards.
                        Job chapterJob = viewModel.chapterJob;
                        if (chapterJob != null) {
                            chapterJob.cancel((CancellationException) null);
                        }
                        Job progressJob = viewModel.progressJob;
                        if (progressJob != null) {
                            progressJob.cancel((CancellationException) null);
                        }
                        viewModel.progressJob = Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ChangeSourceCoroutine(
                                currentProgress, null, viewModel, currentBook, source, book, s, onShelf, isReader), 3);
                    }
                }
                return unit;
            }
            case 4: {
                NovelShelfEntity entity = (NovelShelfEntity) o;
                int activityCode = NovelActivity.stability;
                entity.getClass();
                // Reads uiState.flow, not state: in selection mode a tap toggles the entity,
                // otherwise it saves it with true.
                if (((NovelUiState) activity.getViewModel().uiState.flow.getValue()).shelfSelecting) {
                    activity.getViewModel().toggleShelfSelection(entity);
                } else {
                    activity.getViewModel().saveBook(entity, true);
                }
                return unit;
            }
            case 5: {
                NovelShelfEntity entity = (NovelShelfEntity) o;
                int activityCode = NovelActivity.stability;
                entity.getClass();
                // Unlike kind 4, this saves regardless of selection mode.
                activity.getViewModel().saveBook(entity, true);
                return unit;
            }
            case 6: {
                CachedBookIndex index = (CachedBookIndex) o;
                int activityCode = NovelActivity.stability;
                index.getClass();
                activity.getViewModel().addToShelf(index);
                return unit;
            }
            case 7: {
                // Unboxing a null Integer throws NullPointerException.
                int intValue = ((Integer) o).intValue();
                int activityCode = NovelActivity.stability;
                activity.getViewModel().loadChapter(intValue);
                return unit;
            }
            default: {
                NovelSourceInfo sourceInfo = (NovelSourceInfo) o;
                int activityCode = NovelActivity.stability;
                sourceInfo.getClass();
                NovelViewModel viewModel = activity.getViewModel();
                String sourceId = sourceInfo.id;
                sourceId.getClass();
                // Uses the AppTaskCoroutine constructor that takes only the source id, with
                // trailing argument 7 instead of case 2's book-based form with 10.
                Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new AppTaskCoroutine(viewModel, sourceId, null, 7), 3);
                return unit;
            }
        }
    }
}
