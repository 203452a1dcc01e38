/*
 * Both rule lookups ignore their arguments and return an empty list, and update discards the rule,
 * so callers always receive no rules.
 */
package io.legado.app.data

import io.legado.app.data.entities.ReplaceRule

class ReplaceRuleDao {
    fun findEnabledByContentScope(bookName: String, bookOrigin: String): List<ReplaceRule> =
        emptyList()

    fun findEnabledByTitleScope(bookName: String, bookOrigin: String): List<ReplaceRule> =
        emptyList()

    fun update(rule: ReplaceRule) = Unit
}
