package io.legado.app.model.analyzeRule

import io.legado.app.utils.GSON
import io.legado.app.utils.fromJsonObject

/**
 * Something rules can keep variables on (java.put/java.get in scripts); the map is kept as JSON
 * in [variable].
 */
interface RuleDataInterface {
    var variable: String?

    var variableMap: HashMap<String, String>?

    fun variables(): HashMap<String, String> =
        variableMap ?: (GSON.fromJsonObject<HashMap<String, String>>(variable).getOrNull() ?: HashMap())
            .also { variableMap = it }

    fun putVariable(key: String, value: String?) {
        val map = variables()
        if (value == null) map.remove(key) else map[key] = value
        variable = if (map.isEmpty()) null else GSON.toJson(map)
    }

    fun getVariable(key: String): String = variables()[key].orEmpty()
}
