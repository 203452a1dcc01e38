/*
 * Wraps Legado's book-source machinery behind one process-wide object. init must run first, and
 * only once. Every parse, fetch and eval call checks that flag and throws IllegalStateException if
 * init has not run. Parsing turns source JSON into BookSource values. Search, book info, chapter
 * list and content then delegate to WebBook suspend calls, and content is tried first from
 * BookHelp's saved copy. analyzeString and evalJs expose the rule analyzer and Rhino directly.
 */
package dev.qki.browser.novel

import android.content.Context

import com.script.rhino.RhinoScriptEngine

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.help.book.BookHelp
import io.legado.app.model.analyzeRule.AnalyzeRule
import io.legado.app.model.webBook.WebBook
import io.legado.app.utils.GSON
import io.legado.app.utils.appCtx
import io.legado.app.utils.fromJsonObject

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

object NovelEngine {

    /**
     * Volatile, so the unlocked first check in init sees a write made under the lock by another
     * thread.
     */
    @Volatile
    private var isInitialized = false

    fun init(context: Context, config: EngineConfig = EngineConfig()) {
        // Double-checked locking: return fast without the lock, then re-check inside it so two
        // racing callers install the host only once. A config passed to a later call is ignored.
        if (isInitialized) return
        synchronized(this) {
            if (isInitialized) return
            EngineHost.install(context.applicationContext, config)
            // 把 Legado 框架期望的 appCtx 指向真正 Application Context
            appCtx = EngineHost.appContext
            // 提前触发 Rhino 引擎初始化
            RhinoScriptEngine
            isInitialized = true
        }
    }

    fun isInitialized(): Boolean = isInitialized

    fun parseBookSource(json: String): BookSource {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        // Gson failures surface as IllegalArgumentException, with the original exception kept as
        // the cause.
        return GSON.fromJsonObject<BookSource>(json).getOrElse { e ->
            throw IllegalArgumentException("书源 JSON 无法解析", e)
        }
    }

    fun parseBookSources(json: String): List<BookSource> {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        val trim = json.trim()
        // Blank input or an empty array yields an empty list. Text not starting with [ is parsed
        // as a single source and wrapped, so "{...}" gives a one-element list.
        if (trim.isEmpty() || trim == "[]") return emptyList()
        if (trim.startsWith("[")) {
            return runCatching {
                val list: List<BookSource> = GSON.fromJson(
                    trim,
                    TypeToken.getParameterized(List::class.java, BookSource::class.java).type
                )
                if (list.contains<BookSource?>(null)) {
                    throw JsonSyntaxException("列表不能存在null元素，可能是json格式错误，通常为列表存在多余的逗号所致")
                }
                list
            }.getOrElse { e ->
                throw IllegalArgumentException("书源列表 JSON 无法解析", e)
            }
        }
        val bookSource = parseBookSource(trim)
        return listOf(bookSource)
    }

    suspend fun search(source: BookSource, key: String, page: Int = 1) = run {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        EngineHost.withoutInteractiveVerificationSuspend {
            WebBook.getBookListAwait(
                bookSource = source,
                query = key,
                page = page,
                filterWithCount = true,
            ).books
        }
    }

    suspend fun getBookInfo(
        source: BookSource,
        book: Book,
        canReName: Boolean = true
    ): Book {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        return WebBook.getBookInfoAwait(source, book, canReName)
    }

    suspend fun getChapterList(
        source: BookSource,
        book: Book
    ): List<BookChapter> {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        return WebBook.getChapterListAwait(source, book).getOrThrow()
    }

    suspend fun getContent(
        source: BookSource,
        book: Book,
        chapter: BookChapter,
        nextChapterUrl: String? = null,
        needSave: Boolean = true
    ): String {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        if (needSave) {
            // With needSave true, a locally stored chapter text is returned without a network
            // request. With needSave false, the fetch always runs.
            BookHelp.getContent(book, chapter)?.let { return it }
        }
        return WebBook.getContentAwait(source, book, chapter, nextChapterUrl, needSave)
    }

    fun analyzeString(html: String, rule: String): String? {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        return AnalyzeRule().setContent(html).getString(rule)
    }

    fun evalJs(script: String): Any? {
        check(isInitialized) { "NovelEngine.init() 尚未调用" }
        return RhinoScriptEngine.eval(script)
    }
}
