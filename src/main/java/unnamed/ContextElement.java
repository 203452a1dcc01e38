/*
 * Coroutine context element that wraps a ContextSource under one shared static key. Lookup,
 * combination and key removal use the standard element defaults, so a context holds at most one
 * such element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextElement implements CoroutineContext.Element {
    public static final SharedFactory Key = new SharedFactory(8);
    public final ContextSource source;

    public ContextElement(ContextSource source) {
        this.source = source;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // Folding a single element applies the operation once, to the accumulator and this.
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return Key;
    }
}
