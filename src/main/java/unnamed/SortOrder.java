package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The shared empty set of kotlin.collections (emptySet()) under invented names. */
public final class SortOrder {
    public static final Set DEFAULT = SetsKt.emptySet();
    public static final Set X = DEFAULT;
    public static final Set EMPTY = DEFAULT;
}
