package unnamed;

import kotlin.Unit;

/** Stands for kotlin.Unit: a is Unit.INSTANCE. */
public final class cn4 {

    public static final Unit a = Unit.INSTANCE;
}
