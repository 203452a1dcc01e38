/*
 * Evaluates JavaScript strings with named Java values visible as globals. One scope of standard
 * objects is built once; each eval enters a Context, makes a fresh scope on top of it, copies the
 * bindings in, evaluates and converts the result before exiting.
 */
package com.script.rhino

import com.script.ScriptBindings
import org.mozilla.javascript.ConsString
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.Wrapper

/**
 * Runs book-source JavaScript on Rhino in interpreted mode, with the standard objects and Java
 * access; each call gets its own scope holding the bindings.
 */
object RhinoScriptEngine {

    private val topLevel: ScriptableObject

    init {
        val cx = Context.enter()
        try {
            cx.isInterpretedMode = true
            // false leaves the standard objects unsealed.
            topLevel = cx.initStandardObjects(null, false)
        } finally {
            Context.exit()
        }
    }

    fun eval(js: String): Any? = eval(js, ScriptBindings())

    fun eval(js: String, bindings: ScriptBindings): Any? {
        val cx = Context.enter()
        try {
            cx.isInterpretedMode = true
            cx.languageVersion = Context.VERSION_ES6
            val scope = cx.newObject(topLevel)
            scope.prototype = topLevel
            // A null parent makes this per-call object a top-level scope, so variables a script
            // declares land here and not in the shared one.
            scope.parentScope = null
            bindings.forEach { (key, value) ->
                ScriptableObject.putProperty(scope, key, Context.javaToJS(value, scope))
            }
            return unwrap(cx.evaluateString(scope, js, "<js>", 1, null))
        } finally {
            Context.exit()
        }
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        // Undefined becomes null, Rhino's string forms become Java Strings and wrapped Java
        // objects are unwrapped.
        null, is Undefined -> null
        is ConsString -> value.toString()
        is Wrapper -> value.unwrap()
        is Scriptable -> if (value.className == "String") Context.toString(value) else value
        else -> value
    }
}
