/*
 * DEFAULT_FLAGS is 0, and initializing this class also initializes ConfigHolder.
 */
package unnamed;

public abstract class FlagsHolder {

	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		ConfigHolder config = ConfigHolder.DEFAULT;
	}
}
