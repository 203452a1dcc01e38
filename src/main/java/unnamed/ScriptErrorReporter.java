/*
 * Rhino ErrorReporter subtype that adds no members of its own.
 */
package unnamed;

import org.mozilla.javascript.ErrorReporter;

public interface ScriptErrorReporter extends ErrorReporter {
}
