/*
 * Imports a GBK-encoded text file through NovelSourceRepository.importTxt and reads it back
 * through LocalBookStore and ChapterContentLoader. It checks that the text is split at its two
 * chapter headings. The suspend import is called from Java by handing the continuation to
 * runBlocking's lambda.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import dev.qki.browser.data.novel.NovelDatabase;
import dev.qki.browser.novel.EngineConfig;
import dev.qki.browser.novel.NovelEngine;
import io.legado.app.data.entities.Book;
import io.legado.app.data.entities.BookChapter;
import java.nio.charset.Charset;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NovelTxtImportTest {

    /** A GBK text file becomes a local book split at its chapter headings, and the reader reads a chapter back. */
    @Test
    public void gbkTextIsSplitAtChapterHeadingsAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The novel engine is initialised before the repository is built.
        NovelEngine.INSTANCE.init(app, new EngineConfig());
        io.legado.app.utils.ContextExtensionsKt.setAppCtx(app); // the engine keeps the first test's context
        NovelSourceRepository repo = new NovelSourceRepository(app, NovelDatabase.Companion.getInstance(app));
        // Only GBK bytes and a file name reach the importer, so the Unicode titles and lines match
        // only if it decodes GBK.
        byte[] bytes = "第1章 开始\n内容一\n第2章 继续\n内容二\n".getBytes(Charset.forName("GBK"));
        Book book = (Book) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.importTxt("书.txt", bytes, cont));
        LocalBookEntry entry = new LocalBookStore(app).loadBook(book.getBookUrl());
        // Two headings give two chapters.
        assertEquals(2, entry.getChapters().size());
        BookChapter second = entry.getChapters().get(1);
        assertEquals("第2章 继续", second.getTitle());
        // The chapter's content is its body line alone, without the heading.
        assertEquals(Collections.singletonList("内容二"), ChapterContentLoader.Companion.readLocal(book, second));
    }
}
