/*
 * Holds the working state of one parse: its source, options, limit, a stack and a lazily filled
 * ParseState, and it can copy itself so that a copy changes independently. A fresh instance takes
 * its options and limit from the source and leaves state null. The copy constructor copies the
 * source, rebuilds the options, snapshots the original's state if it is still null, and then
 * copies that state with its nested scopes. parse is the static entry point that drives a Parser
 * over a string and returns its result.
 */
package unnamed;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ParserState implements Cloneable {
    public final ParseSource source;
    public final ParseStack stack;
    public final ParseOptions options;
    public ParseState state;
    public int limit;
    public final ReentrantLock lock;

    public ParserState(ParseSource source) {
        // Each instance gets its own lock, and copies never share a lock with the original.
        this.lock = new ReentrantLock();
        this.source = source;
        this.options = source.getOptions();
        this.stack = new ParseStack(0);
        this.limit = source.getLimit();
    }

    /**
     * The copy starts with an empty stack. Only the source, options, limit and state are carried
     * over.
     */
    public ParserState(ParserState state) {
        this.lock = new ReentrantLock();
        source = state.source.copy();
        stack = new ParseStack(0);
        options = new ParseOptions(state.options.strict, state.options.relaxed);
        limit = state.limit;
        Object defaultState = ParseState.DEFAULT;
        ParseState current = state.state;
        // If the original has no state yet, it is snapshotted from the original's source and
        // stored back on the original. This means copying also changes the object being copied.
        if (current == null) {
            current = state.source.snapshot();
            state.state = current;
        }
        ParseState parent = current.parent;
        HashMap scopes = current.scopes;
        ArrayList items = current.items;
        // The items list is copied shallowly, so the copy can add or remove entries without
        // touching the original's list. A null list stays null.
        ArrayList itemsCopy = items == null ? null : new ArrayList<>(items);
        ParseState copy = new ParseState(parent, itemsCopy);
        if (!scopes.isEmpty()) {
            // The scopes are copied two levels deep. Each inner map is rebuilt and each
            // ParserValue is cloned, while the parent reference is shared between the original and
            // the copy.
            for (Map.Entry e1 : (Set<Map.Entry>) scopes.entrySet()) {
                Map scope = (Map) e1.getValue();
                HashMap c2 = new HashMap<>(scope.size());
                for (Map.Entry e2 : (Set<Map.Entry>) scope.entrySet()) {
                    c2.put((String) e2.getKey(), ((ParserValue) e2.getValue()).clone());
                }
                copy.scopes.put((String) e1.getKey(), c2);
            }
        }
        this.state = copy;
    }

    public static ParseResult parse(String input, String name) {
        Parser parser = new Parser();
        // The new Parser serves as the ParserState's source here, so the state reads its options
        // and limit from the parser itself.
        parser.read(new StringReader(input), name, new ParserState(parser));
        // finish must run after read, because the result is taken from the parser only after both
        // calls.
        parser.finish();
        return parser.result;
    }

    @Override
    public final Object clone() {
        // Object.clone is not used. Cloning goes through the copy constructor, which copies the
        // state and scopes as described there.
        return new ParserState(this);
    }
}
