package unnamed;

import kotlin.Unit;

/** Stands for kotlin.Unit: INSTANCE is Unit.INSTANCE. */
public final class UnitResult {

    public static final Unit INSTANCE = Unit.INSTANCE;
}
