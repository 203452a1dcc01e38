/*
 * Holds one book found by a search and turns it into a Book with toBook. Only the fields both
 * types share are copied; the other Book fields keep their defaults.
 */
package io.legado.app.data.entities

data class SearchBook(
    override var bookUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    var type: Int = 0,
    override var name: String = "",
    override var author: String = "",
    override var kind: String? = null,
    var coverUrl: String? = null,
    var intro: String? = null,
    override var wordCount: String? = null,
    var latestChapterTitle: String? = null,
    var tocUrl: String = "",
    override var variable: String? = null,
    var originOrder: Int = 0,
) : BaseBook {

    @Transient
    override var infoHtml: String? = null

    @Transient
    override var tocHtml: String? = null

    @Transient
    override var variableMap: HashMap<String, String>? = null

    /**
     * Builds a new Book each call. The two html fields are set after construction because they are
     * not constructor parameters, and variableMap is not copied.
     */
    fun toBook(): Book = Book(
        bookUrl = bookUrl,
        tocUrl = tocUrl,
        origin = origin,
        originName = originName,
        name = name,
        author = author,
        kind = kind,
        coverUrl = coverUrl,
        intro = intro,
        type = type,
        latestChapterTitle = latestChapterTitle,
        wordCount = wordCount,
        variable = variable,
        originOrder = originOrder,
    ).also {
        it.infoHtml = infoHtml
        it.tocHtml = tocHtml
    }
}
