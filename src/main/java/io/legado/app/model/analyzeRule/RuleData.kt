package io.legado.app.model.analyzeRule

/** Variables of a search, which has no book to keep them on yet. */
class RuleData : RuleDataInterface {
    override var variable: String? = null

    override var variableMap: HashMap<String, String>? = null
}
