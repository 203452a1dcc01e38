/*
 * Interceptor that can be cancelled with a cause and walked with a value iterator.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableSequence extends Interceptor {
    ChannelFactory DEFAULT = ChannelFactory.INSTANCE;

    /**
     * Cancels this value.
     */
    void cancel(CancellationException cause);

    ValueIterator iterator();
}
