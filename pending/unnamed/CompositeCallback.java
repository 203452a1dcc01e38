/*
 * One small callback object serves four interfaces, and each method reads the shared owner, mode
 * and offset fields in its own way, casting owner to the type it expects. As a consumer it encodes
 * timed cues and writes them to a sample output with a computed time. As a result callback it
 * stores a resolved value against the offset. As an invoke callback it adds mode and offset to
 * per-key totals, and as a node transformer it builds a node from a list owner. The constructor
 * used decides which method can run without a ClassCastException.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class CompositeCallback implements ObjectConsumer, ResultCallback2, InvokeCallback, NodeTransformer {
    public final Object owner;
    public final int mode;
    public final long offset;

    public CompositeCallback(AnalyticsEventTime eventTime, int i, long j, long j2) {
        this.owner = eventTime;
        this.mode = i;
        this.offset = j;
    }

    public CompositeCallback(SampleWriter sampleWriter, long j, int i) {
        this.owner = sampleWriter;
        this.offset = j;
        this.mode = i;
    }

    public CompositeCallback(long j, Object obj, int i) {
        this.owner = obj;
        this.mode = i;
        this.offset = j;
    }

    @Override
    public void accept(Object obj) {
        SampleWriter writer = (SampleWriter) this.owner;
        TimedCues cues = (TimedCues) obj;
        TrackFormat format = writer.format;
        format.getClass();
        byte[] encoded = CacheHelper.encode(cues.cues, cues.duration);
        ParsableBuffer buffer = writer.buffer;
        buffer.reset(encoded.length, encoded);
        // The encoded bytes go to the output first, then their metadata, with the same length and
        // with the lowest flag bit set on mode.
        writer.output.writeData(encoded.length, buffer);
        long startTime = cues.startTime;
        long time = this.offset;
        // Example: with offset 1000, start time 500 and no subsample offset (Long.MAX_VALUE), the
        // time is 1500. With a subsample offset of 200 it is 700, and offset is ignored. Without a
        // start time, checkState requires that the format has no subsample offset.
        if (startTime != -9223372036854775807L) {
            long subsampleOffset = format.subsampleOffset;
            if (subsampleOffset == Long.MAX_VALUE) {
                time += startTime;
            } else {
                time = subsampleOffset + startTime;
            }
        } else {
            Checks.checkState(format.subsampleOffset == Long.MAX_VALUE);
        }
        writer.output.writeMetadata(time, this.mode | 1, encoded.length, 0, null);
    }

    @Override
    public void onResult(ResultSink sink, ElementRef element) {
        FieldResolver resolver = (FieldResolver) this.owner;
        int i = this.mode;
        long j = this.offset;
        long resolved = resolver.resolve(element, sink, i);
        sink.put(resolved, j);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsEventTime eventTime = (AnalyticsEventTime) this.owner;
        TotalsListener listener = (TotalsListener) ((ListenerHandle) obj);
        HashMap modeTotals = listener.modeTotals;
        HashMap offsetTotals = listener.offsetTotals;
        PeriodId period = eventTime.period;
        // Events without a period are skipped. Both maps are keyed by the resolver's key and
        // missing entries start at zero, so calls with offset 300 and then 200 leave 500 under
        // that key.
        if (period != null) {
            String key = listener.keyResolver.keyFor(eventTime.source, period);
            Long l = (Long) offsetTotals.get(key);
            Long l2 = (Long) modeTotals.get(key);
            offsetTotals.put(key, Long.valueOf((l == null ? 0L : l.longValue()) + this.offset));
            modeTotals.put(key, Long.valueOf((l2 == null ? 0L : l2.longValue()) + this.mode));
        }
    }

    @Override
    public Object transform(NodeFactory factory, ElementRef element, int i) {
        List list = (List) this.owner;
        int i2 = this.mode;
        // A mode of -1 replaces both mode and offset with the factory settings' defaults. Any
        // other mode keeps this object's own offset.
        return factory.create(element, list, i2 == -1 ? factory.settings.defaultMode() : i2, i2 == -1 ? factory.settings.defaultOffset() : this.offset);
    }
}
