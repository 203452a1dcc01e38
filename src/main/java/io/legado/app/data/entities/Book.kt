/*
 * Holds one book with its source (origin, bookUrl, tocUrl), display fields, reading position and
 * update-check counters, and implements BaseBook so rules can read and fill it. Every field has a
 * default, so a Book can be built empty; the time fields take the current time when the object is
 * created.
 */
package io.legado.app.data.entities

import io.legado.app.model.analyzeRule.RuleDataInterface
import io.legado.app.utils.GSON

data class Book(
    override var bookUrl: String = "",
    var tocUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    override var name: String = "",
    override var author: String = "",
    override var kind: String? = null,
    var customTag: String? = null,
    var coverUrl: String? = null,
    var customCoverUrl: String? = null,
    var intro: String? = null,
    var customIntro: String? = null,
    var charset: String? = null,
    var type: Int = 0,
    var group: Long = 0,
    var latestChapterTitle: String? = null,
    var latestChapterTime: Long = System.currentTimeMillis(),
    var lastCheckTime: Long = System.currentTimeMillis(),
    var lastCheckCount: Int = 0,
    var totalChapterNum: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    override var wordCount: String? = null,
    var canUpdate: Boolean = true,
    var order: Int = 0,
    var originOrder: Int = 0,
    override var variable: String? = null,
    var readConfig: String? = null,
    var syncTime: Long = 0L,
) : BaseBook {

    @Transient
    override var infoHtml: String? = null

    @Transient
    override var tocHtml: String? = null

    @Transient
    override var variableMap: HashMap<String, String>? = null
}
