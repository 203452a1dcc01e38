package unnamed;

import java.util.List;

/** One scriptlet call: its canonical name and arguments. */
public final class ScriptletCall {
    public final String name;
    public final List<String> args;

    public ScriptletCall(String name, List<String> args) {
        this.name = name;
        this.args = args;
    }

    /** Name and arguments in one text, equal for equal calls (an exception names a call by it). */
    public final String key() {
        return name + "(" + String.join(", ", args) + ")";
    }
}
