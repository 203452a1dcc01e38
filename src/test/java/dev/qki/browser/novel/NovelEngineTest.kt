/*
 * Runs NovelEngine end to end against an HttpServer bound to a free loopback port, which serves
 * the fixed pages map. Before each test, setUp starts the server, stores its origin in base and
 * initialises NovelEngine. source() builds a book source whose origin is base, so relative links
 * resolve to that server. Its rules mix CSS, JSONPath, XPath, a bare id rule and a JS suffix.
 * tearDown stops the server, so each test gets a new server on its own port.
 */
package dev.qki.browser.novel

import com.sun.net.httpserver.HttpServer
import io.legado.app.data.entities.BookChapter
import io.legado.app.utils.GSON
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The engine against a small book site on a loopback port. */
@RunWith(RobolectricTestRunner::class)
class NovelEngineTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    /**
     * Keys are a path, plus the query for toc pages only. The first toc page links to page 2
     * through its next anchor, and chapter page 1 links on to its second half.
     */
    private val pages = mapOf(
        "/search" to """<div class="book"><a class="name" href="/book/1">斗破苍穹</a><span class="author">作者：天蚕土豆</span></div>
            <div class="book"><a class="name" href="/book/2">凡人修仙传</a><span class="author">忘语</span></div>""",
        "/book/1" to """{"name":"斗破苍穹","author":"天蚕土豆","intro":"<p>少年萧炎</p>","toc":"/book/1/toc?page=1"}""",
        "/book/1/toc?page=1" to """<ul id="list"><li><a>第一卷</a></li><li><a href="/book/1/1.html">第一章</a></li><li><a>第二卷</a></li></ul><a id="next" href="/book/1/toc?page=2">下一页</a>""",
        "/book/1/toc?page=2" to """<ul id="list"><li><a href="/book/1/2.html">第二章</a></li></ul>""",
        "/book/1/1.html" to """<div id="content">第一段<br>广告词<br>第二段</div><a id="next" href="/book/1/1_2.html">下一页</a>""",
        "/book/1/1_2.html" to """<div id="content"><p>第三段</p></div><a id="next" href="/book/1/2.html">下一章</a>""",
    )

    /**
     * The default searchUrl carries key and page placeholders; the GBK test passes its own
     * template instead.
     */
    private fun source(searchUrl: String = "/search?q={{key}}&page={{page}}") = NovelEngine.parseBookSource(
        """{"bookSourceUrl":"$base","bookSourceName":"测试站","searchUrl":"$searchUrl",
        "ruleSearch":{"bookList":"@CSS:div.book","name":"@CSS:a.name@text","author":"@CSS:.author@text","bookUrl":"@CSS:a.name@href"},
        "ruleBookInfo":{"name":"$.name","author":"$.author","intro":"$.intro","tocUrl":"$.toc"},
        "ruleToc":{"chapterList":"//ul[@id='list']/li/a","chapterName":"text","chapterUrl":"href","nextTocUrl":"//a[@id='next']/@href"},
        "ruleContent":{"content":"id.content@html","nextContentUrl":"@CSS:#next@href","replaceRegex":"##广告词"}}"""
    )

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which base reads back after start.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val uri = ex.requestURI
            if (uri.path == "/gbk") {
                // GBK page, charset named only in its meta tag; the query must be GBK-encoded too.
                val ok = uri.rawQuery == "q=" + URLEncoder.encode("斗破", "GBK")
                // A GBK query that doesn't match still gets the meta tag with an empty body, so
                // the test fails on the missing results, not on a bad charset.
                val bytes = ("<meta charset=\"gbk\">" + if (ok) pages["/search"] else "").toByteArray(charset("GBK"))
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
                return@createContext
            }
            // The query is decoded as UTF-8 before matching. A search therefore returns results
            // only when its q value is the expected key. Any other path ignores its query, except
            // toc paths, where the query picks the page.
            val query = URLDecoder.decode(uri.rawQuery.orEmpty(), "UTF-8")
            val body = if (uri.path == "/search" && !query.contains("q=斗破")) "" else
                pages[uri.path + (if (uri.path.endsWith("toc")) "?$query" else "")].orEmpty()
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            // A missing page answers 404. A search without a match answers 200 with an empty body,
            // like a result page that lists no books.
            ex.sendResponseHeaders(if (body.isEmpty() && uri.path != "/search") 404 else 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        NovelEngine.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun searchFindsBookWithCssRules() = runBlocking {
        val books = NovelEngine.search(source(), "斗破")
        // The search page has two entries, but only the first comes back.
        assertEquals(listOf("斗破苍穹"), books.map { it.name })
        // On the page the author span has a label in front of the name; the expected value is the
        // name alone.
        assertEquals("天蚕土豆", books[0].author)
        // The href /book/1 is resolved against base.
        assertEquals("$base/book/1", books[0].bookUrl)
    }

    @Test
    fun bookInfoByJsonPathAndPagedTocByXPath() = runBlocking {
        val book = NovelEngine.search(source(), "斗破")[0].toBook()
        NovelEngine.getBookInfo(source(), book)
        assertEquals("少年萧炎", book.intro)
        // The JSON toc value "/book/1/toc?page=1" is likewise resolved against base.
        assertEquals("$base/book/1/toc?page=1", book.tocUrl)
        val chapters = NovelEngine.getChapterList(source(), book)
        // Volume headings without a link of their own share the page's url and are all kept.
        assertEquals(listOf("第一卷", "第一章", "第二卷", "第二章"), chapters.map { it.title })
        // The indices run 0 to 3 across both toc pages: page 1 gives three entries and page 2
        // gives one.
        assertEquals(listOf(0, 1, 2, 3), chapters.map { it.index })
    }

    @Test
    fun contentFollowsPagesAndAppliesReplaceRule() = runBlocking {
        val book = io.legado.app.data.entities.Book(bookUrl = "$base/book/1", tocUrl = "$base/book/1/toc?page=1")
        val chapter = BookChapter(url = "/book/1/1.html", title = "第一章", bookUrl = book.bookUrl)
        // 1.html's next link leads to 1_2.html, whose own next link is the URL passed here. The
        // result holds the text of those two pages only.
        val text = NovelEngine.getContent(source(), book, chapter, "$base/book/1/2.html", needSave = false)
        // Each br becomes a newline, and the replaceRegex rule drops the middle segment together
        // with its break. What is left is the first page's two paragraphs and the second page's
        // one, three lines in all.
        assertEquals("第一段\n第二段\n第三段", text)
    }

    @Test
    fun jsRuleRunsOnRhino() {
        // @CSS:h1@text gives the trimmed "Title". The js part receives it as result, upper-cases
        // it and appends '-' and 1 + 2 = 3.
        assertEquals("TITLE-3", NovelEngine.analyzeString("<h1> Title </h1>", "@CSS:h1@text@js:result.toUpperCase() + '-' + (1 + 2)"))
    }

    @Test
    fun gbkSearchEncodesQueryAndDecodesPage() = runBlocking {
        // The part after the comma is a JSON option naming gbk. It is escaped because the template
        // is placed inside source()'s JSON string. The server accepts only a GBK-encoded query,
        // and declares the page's charset only in a meta tag.
        val books = NovelEngine.search(source("/gbk?q={{key}},{\\\"charset\\\":\\\"gbk\\\"}"), "斗破")
        assertEquals("天蚕土豆", books.single().author)
    }

    @Test
    fun sourceListWithTrailingCommaIsRejected() {
        // GSON.toJson(source()) yields one valid source object, so the trailing comma after it is
        // the only thing that makes the array fail.
        assertThrows(IllegalArgumentException::class.java) { NovelEngine.parseBookSources("[${GSON.toJson(source())},]") }
    }
}
