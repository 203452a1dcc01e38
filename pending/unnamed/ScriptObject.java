/*
 * Script object contract: named values can be read, tested and written, and the static
 * callFunction resolves a call by name, first on the object's own values and then on the single
 * built-in hasOwnProperty, failing for any other name.
 */
package unnamed;

import java.util.ArrayList;

public interface ScriptObject {
    static ScriptValue callFunction(ScriptObject scriptObject, NameNode nameNode, ScriptContext context, ArrayList arguments) {
        String name = nameNode.name;
        // An own value shadows the built-in, so a stored hasOwnProperty entry is called instead of
        // the check below, and a stored non-function value fails with "<name> is not a function".
        if (scriptObject.hasValue(name)) {
            ScriptValue value = scriptObject.getValue(name);
            if (value instanceof ScriptFunction) {
                return ((ScriptFunction) value).call(context, arguments);
            }
            ExceptionThrower.throwIllegalArgument(Checks.concat(name, " is not a function"));
            return null;
        }
        if ("hasOwnProperty".equals(name)) {
            ArgChecks.requireCount("hasOwnProperty", 1, arguments);
            ScriptValue argument = (ScriptValue) arguments.get(0);
            return scriptObject.hasValue(((ScriptEvaluator) context.evaluator).evaluate(context, argument).asString()) ? ScriptValue.TRUE : ScriptValue.FALSE;
        }
        ExceptionThrower.throwIllegalArgument(HashSequence.join("Object has no function ", name));
        return null;
    }

    ScriptValue getValue(String name);

    boolean hasValue(String name);

    void setValue(String name, ScriptValue value);
}
