package com.script

/** Names and values a script sees as global variables. */
class ScriptBindings : LinkedHashMap<String, Any?>()
