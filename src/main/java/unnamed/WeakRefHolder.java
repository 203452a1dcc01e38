/*
 * Shared static slot holding a weak reference and a flag, both volatile.
 */
package unnamed;

import java.lang.ref.WeakReference;

/** @noinspection ALL*/
public abstract class WeakRefHolder
{
    public static volatile WeakReference instance;
    public static volatile boolean flag;
}
