package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The action of a tool tile on the home page. */
public interface ToolAction extends Function0<Unit> {
}
