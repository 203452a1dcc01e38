// Stand-in for camera-pipe's shared atomic frame-number counter: only the members this code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class IdGenerator {
    public static final AtomicLongFieldUpdater<IdGenerator> updater = AtomicLongFieldUpdater.newUpdater(IdGenerator.class, "value");

    public volatile long value;
}
