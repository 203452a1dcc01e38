// Stand-in for kotlinx.coroutines' internal ConcurrentLinkedListNode (library code, not rebuilt): only the members the
// library copies in unnamed use: the next link and its Unsafe offset.
package unnamed;

public abstract class LinkedNode {
    public static final long NEXT_OFFSET;

    static {
        try {
            NEXT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LinkedNode.class.getDeclaredField("next"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object next;
}
