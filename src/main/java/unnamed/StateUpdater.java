package unnamed;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

/** A map remapping function handing on to a two-argument function (kind 0, the only kind in use). */
public final class StateUpdater<K, V> implements BiFunction<K, V, V> {
    public final Function2 function;
    public final int kind;

    public StateUpdater(Function2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final V apply(K key, V value) {
        return (V) this.function.invoke(key, value);
    }
}
