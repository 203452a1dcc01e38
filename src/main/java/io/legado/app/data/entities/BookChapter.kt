/*
 * Holds one chapter of a book's table of contents, tied to its book by bookUrl and placed by
 * index; its url may be relative and is resolved against bookUrl.
 */
package io.legado.app.data.entities

import io.legado.app.model.analyzeRule.RuleDataInterface
import io.legado.app.utils.NetworkUtils

data class BookChapter(
    var url: String = "",
    var title: String = "",
    var isVolume: Boolean = false,
    var bookUrl: String = "",
    var index: Int = 0,
    var isVip: Boolean = false,
    var isPay: Boolean = false,
    var resourceUrl: String? = null,
    var tag: String? = null,
    var wordCount: String? = null,
    var start: Long? = null,
    var end: Long? = null,
    var startFragmentId: String? = null,
    var endFragmentId: String? = null,
    override var variable: String? = null,
) : RuleDataInterface {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @Transient
    override var variableMap: HashMap<String, String>? = null

    /** The chapter url made absolute against the book url, as the engine requests it. */
    fun getAbsoluteURL(): String = NetworkUtils.getAbsoluteURL(bookUrl, url)
}
