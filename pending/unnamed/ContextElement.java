package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextElement implements ContextEntry {
    public static final SharedFactory Key = new SharedFactory(8);
    public final ContextSource source;

    public ContextElement(ContextSource source) {
        this.source = source;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final ExecutionContext get(ContextKey key) {
        return ContextEntryDefaults.get(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextEntryDefaults.plus(this, context);
    }

    @Override
    public final ContextEntry minusKey(ContextKey key) {
        return ContextEntryDefaults.minusKey(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return Key;
    }
}
