package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.EmptyList: X is the empty list. */
public final class f61 {

    public static final List X = CollectionsKt.emptyList();
}
