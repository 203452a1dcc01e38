/*
 * Positioned frame access: seek and skip by position, fetch a frame list by id, ask for the next
 * position, set the position and clear.
 */
package unnamed;

public interface FrameCache {
   boolean seekTo(ReadOptions options, long position);

   long skipTo(long position);

   AbstractItemList getFrame(long id);

   void clear();

   long nextPosition(long id);

   void setPosition(long position);
}
