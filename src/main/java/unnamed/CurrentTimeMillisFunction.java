/*
 * Function0 reference to System.currentTimeMillis: each invoke of the shared INSTANCE reads the
 * wall clock and returns the milliseconds boxed as a Long.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisFunction extends FunctionReferenceImpl implements Function0 {
	/**
	 * ()J is the JVM signature of a method that takes no arguments and returns long.
	 */
	public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis",
			"currentTimeMillis()J", 0);

	@Override
	public final Object invoke() {
		return Long.valueOf(System.currentTimeMillis());
	}

	public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}
}
