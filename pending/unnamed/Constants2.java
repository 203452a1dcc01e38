/*
 * Static setup sets VERSION to 0 and reads ConfigHolder.instance, initializing ConfigHolder.
 */
package unnamed;

/** @noinspection ALL*/
public abstract class Constants2
{
    public static final int VERSION;

    static {
        VERSION = 0;
        ConfigHolder config = ConfigHolder.instance;
    }
}
