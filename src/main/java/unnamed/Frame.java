/*
 * Represents one frame with a timestamp, an offset, a process-wide id and links to track entries.
 * The constructor walks the listener's stream map keys. For each key it takes the first TrackInfo
 * in tracks with the same id and adds one FrameLink per entry of that track. It then sets the
 * state to PlaybackState2.STARTED and sets indexMap to the number of distinct trackIndex values
 * among the links.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Frame {
   public static final IdGenerator idGenerator;
   public final long timestamp;
   public final long offset;
   public final long frameId;
   public final FrameTracker tracker;
   public final List links;
   public final ObjectHolder state;
   public final IntHolder indexMap;
   public final CopyOnWriteArrayList listeners;

   static {
      IdGenerator generator = new IdGenerator();
      generator.value = 0L;
      idGenerator = generator;
   }

   public Frame(Listener listener, long timestamp, long offset, Set tracks) {
      // Throws NullPointerException right away when listener is null.
      listener.getClass();
      this.timestamp = timestamp;
      this.offset = offset;
      IdGenerator generator = Frame.idGenerator;
      generator.getClass();
      // The shared counter starts at 0 and is incremented atomically, so the first frame gets id 1
      // and each later frame gets the next number, even across threads.
      this.frameId = IdGenerator.updater.incrementAndGet(generator);
      this.tracker = new FrameTracker(this);
      List builder = SingletonList.createBuilder();
      Iterator iterator = listener.getStreamMap().keySet().iterator();

      while (iterator.hasNext()) {
         int trackId = ((FrameId) iterator.next()).value;
         Iterator trackIterator = tracks.iterator();

         // first track info whose id matches the stream key, or null
         Object match;
         do {
            // A stream key with no matching TrackInfo adds no links.
            if (!trackIterator.hasNext()) {
               match = null;
               break;
            }
            match = trackIterator.next();
         } while (((TrackInfo) match).id != trackId);

         TrackInfo info = (TrackInfo) match;
         if (info != null) {
            ArrayList entries = info.entries;
            // Every link of one track shares this single holder. For example, a track with 3
            // entries adds 3 links that all hold the same wrapped 3.
            IntHolder index = ValueWrappers.wrapInt(entries.size());
            int size = entries.size();
            for (int i = 0; i < size; i++) {
               builder.add(new FrameLink(this, trackId, ((TrackEntry) entries.get(i)).id, index));
            }
         }
      }

      this.links = SingletonList.build(builder);
      this.state = ValueWrappers.wrapObject(PlaybackState2.STARTED);
      // The initial capacity follows the number of links, with 10 as the default.
      ArrayList trackIndices = new ArrayList(CollectionSizes.collectionSizeOrDefault(this.links, 10));
      ListIterator linkIterator = this.links.listIterator(0);

      while (linkIterator.hasNext()) {
         trackIndices.add(new FrameId(((FrameLink) linkIterator.next()).trackIndex));
      }

      // Example: links with trackIndex values 2, 2 and 5 count as 2 distinct values.
      this.indexMap = ValueWrappers.wrapInt(CollectionUtils.asSet(CollectionUtils.unique(trackIndices)).size());
      this.listeners = new CopyOnWriteArrayList();
   }

   @Override
   public final String toString() {
      // For id 4, timestamp 1000 and offset 20, this gives Frame-FrameId(value=4)(1000@20).
      return "Frame-" + ("FrameId(value=" + this.frameId + ")") + "(" + this.timestamp + "@" + this.offset + ")";
   }
}
