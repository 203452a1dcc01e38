/*
 * Function reference of arity 2 to ChannelSegments.createSegment, exposed as the shared
 * SEGMENT_CREATOR instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import java.util.Objects;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ChannelSegmentCreator extends FunctionReferenceImpl implements Function2 {
    public static final ChannelSegmentCreator SEGMENT_CREATOR = new ChannelSegmentCreator(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",1);

    @Override
    public final Object invoke(Object object, Object object1) {
        // The first argument is the new segment's id as any Number, and the second is the segment
        // it follows. The new segment shares that segment's channel, which must be non-null or
        // requireNonNull throws.
        long l = ((Number)object).longValue();

        ChannelSegment channelSegment = (ChannelSegment)object1;
        ChannelSegment channelSegment1 = ChannelSegments.emptySegment;
        return new ChannelSegment(l, channelSegment, Objects.requireNonNull(channelSegment.channel), 0);
    }

    public ChannelSegmentCreator(int n, Class<?> class_, String string, String string2, int n2) {
        super(n, class_, string, string2, n2);
    }
}
