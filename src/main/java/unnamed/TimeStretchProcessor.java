/*
 * Processes interleaved 16-bit audio held in short arrays sized from StretchParams; the
 * no-argument constructor instead keeps a Path and three Paints in the same Object fields for
 * drawing. In audio mode, writeBuffer fills inputBuffer at the params' inputIndex, and setSize and
 * findPitchPeriod estimate a repeat period. drawRegion and seekTo write mixed or interpolated
 * frames into outputBuffer, which readBuffer copies back out. findPitchPeriod, isReady, release
 * and flush share the period estimates in the int fields, which setTintColor reuses for colors in
 * drawing mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

public final class TimeStretchProcessor implements BufferCodec {
    /**
     * Holds StretchParams in audio mode and a Path in drawing mode; the other Object fields switch
     * type the same way, so each access casts.
     */
    public final Object config;
    public Object inputBuffer;
    public Object outputBuffer;
    public Object rateBuffer;
    public final Object averageBuffer;
    public int amplitudeEstimate;
    public int lastPeriodEstimate;
    public int periodEstimate;

    public static final int[] gradientColors3 = new int[3];
    public static final float[] gradientStops3 = { 0.0f, 0.5f, 1.0f };
    public static final int[] gradientColors4 = new int[4];
    public static final float[] gradientStops4 = { 0.0f, 0.0f, 0.5f, 1.0f };

    public TimeStretchProcessor(StretchParams config) {
        this.config = config;
        int sampleCount = config.sampleCount;
        // Holds one short per averaged frame, so it is not multiplied by channels.
        this.averageBuffer = new short[sampleCount];
        int channels = config.channels;
        this.inputBuffer = new short[sampleCount * channels];
        this.outputBuffer = new short[sampleCount * channels];
        this.rateBuffer = new short[sampleCount * channels];
    }

    /** This constructor reuses the fields to hold a path and paints instead of sample buffers. */
    public TimeStretchProcessor() {
        this.config = new Path();
        Paint paint = new Paint();
        this.rateBuffer = paint;
        this.averageBuffer = new Paint();
        // Since setTintColor runs before setColor(0), the paint in rateBuffer ends with color 0
        // while averageBuffer keeps the tinted color.
        setTintColor(-16777216);
        paint.setColor(0);
        Paint fillPaint = new Paint(4);
        this.inputBuffer = fillPaint;
        fillPaint.setStyle(Paint.Style.FILL);
        this.outputBuffer = new Paint(fillPaint);
    }

    @Override
    public void writeBuffer(int byteCount, ByteBuffer byteBuffer) {
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        short[] input = (short[]) this.inputBuffer;
        StretchParams params = (StretchParams) this.config;
        // Copies byteCount/2 samples starting at frame inputIndex. The short view keeps its own
        // position, so the byte buffer is advanced by hand afterwards.
        shortBuffer.get(input, params.inputIndex * params.channels, byteCount / 2);
        ((Buffer) byteBuffer).position(byteCount + byteBuffer.position());
    }

    @Override
    public void readBuffer(int frameCount, ByteBuffer byteBuffer) {
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        short[] output = (short[]) this.outputBuffer;
        int channels = ((StretchParams) this.config).channels;
        shortBuffer.put(output, 0, frameCount * channels);
        ((Buffer) byteBuffer).position((frameCount * 2 * channels) + byteBuffer.position());
    }

    @Override
    public void setRange(int start, int frameCount) {
        // start is an absolute sample index, not a frame index.
        for (int n = 0; n < ((StretchParams) this.config).channels * frameCount; n++) {
            ((short[]) this.inputBuffer)[start + n] = 0;
        }
    }

    @Override
    public void setSize(int position, int skip) {
        short[] input = (short[]) this.inputBuffer;
        StretchParams params = (StretchParams) this.config;
        // Averages skip frames of every channel into one value. For example, sampleCount 1000,
        // skip 4 and channels 2 give 250 averages of 8 samples each, truncated by integer
        // division.
        int frames = params.sampleCount / skip;
        int channels = params.channels;
        int samplesPerFrame = skip * channels;
        int offset = position * channels;
        for (int frame = 0; frame < frames; frame++) {
            int frameStart = frame * samplesPerFrame;
            int sum = 0;
            for (int n = 0; n < samplesPerFrame; n++) {
                sum += input[offset + frameStart + n];
            }
            ((short[]) this.averageBuffer)[frame] = (short) (sum / samplesPerFrame);
        }
    }

    @Override
    public int computeValue(int position, int minPeriod, int maxPeriod) {
        return findPitchPeriod((short[]) this.inputBuffer, position, minPeriod, maxPeriod);
    }

    @Override
    public void release() {
        // isReady compares new estimates against this saved value.
        this.lastPeriodEstimate = this.periodEstimate;
    }

    @Override
    public void flush() {
        this.lastPeriodEstimate = 0;
        this.periodEstimate = 0;
        this.amplitudeEstimate = 0;
    }

    /**
     * Returns buffer unchanged while used+extra frames fit; otherwise it copies into 1.5 times the
     * capacity plus extra frames. For example, length 200 with 2 channels gives capacity 100; used
     * 90 and extra 20 give ((150)+20)*2 = 340 shorts.
     */
    public short[] growBuffer(short[] buffer, int used, int extra) {
        int length = buffer.length;
        int channels = ((StretchParams) this.config).channels;
        int capacity = length / channels;
        if (used + extra <= capacity) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (((capacity * 3) / 2) + extra) * channels);
    }

    /**
     * For each candidate period up to maxPeriod, sums absolute differences between the samples at
     * offset and those one period later, keeping the lowest and the highest difference per sample.
     */
    public int findPitchPeriod(short[] samples, int position, int period, int maxPeriod) {
        int offset = position * ((StretchParams) this.config).channels;
        int worstPeriod = 255;
        int minDiff = 1;
        int bestPeriod = 0;
        int maxDiff = 0;
        while (period <= maxPeriod) {
            int diff = 0;
            for (int n = 0; n < period; n++) {
                diff += Math.abs(samples[offset + n] - samples[offset + period + n]);
            }
            // Cross-multiplying compares diff/period with minDiff/bestPeriod without dividing;
            // because bestPeriod starts at 0, the first positive candidate always wins.
            if (diff * bestPeriod < minDiff * period) {
                bestPeriod = period;
                minDiff = diff;
            }
            // maxDiff starts at 0, so any positive diff replaces the initial 255; if every diff is
            // 0, amplitudeEstimate ends as 0.
            if (diff * worstPeriod > maxDiff * period) {
                worstPeriod = period;
                maxDiff = diff;
            }
            period++;
        }
        this.periodEstimate = minDiff / bestPeriod;
        this.amplitudeEstimate = maxDiff / worstPeriod;
        return bestPeriod;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returns the live array, so a later setLimit that grows inputBuffer leaves earlier references
     * pointing at the old array.
     */
    @Override
    public Object getInput() {
        return (short[]) this.inputBuffer;
    }

    @Override
    public Object getOutput() {
        return (short[]) this.outputBuffer;
    }

    @Override
    public Object getState() {
        return (short[]) this.rateBuffer;
    }

    @Override
    public void seekTo(long offset, long step, int frame) {
        for (int channel = 0; channel < ((StretchParams) this.config).channels; channel++) {
            short[] output = (short[]) this.outputBuffer;
            int outputIndex = ((StretchParams) this.config).outputIndex;
            int channels = ((StretchParams) this.config).channels;
            int targetIndex = (outputIndex * channels) + channel;
            short[] rate = (short[]) this.rateBuffer;
            int sourceIndex = (frame * channels) + channel;
            short left = rate[sourceIndex];
            short right = rate[sourceIndex + channels];
            long scaled = ((StretchParams) this.config).rateScale * offset;
            int windowSize = ((StretchParams) this.config).windowSize;
            long upper = (windowSize + 1) * step;
            // span always equals step, and weight is left's share. For example, step 10,
            // windowSize 3 and rateScale*offset 37 give upper 40 and weight 3, so the output is
            // (7*right + 3*left)/10.
            long weight = upper - scaled;
            long span = upper - (windowSize * step);
            output[targetIndex] = (short) (((span - weight) * right + left * weight) / span);
        }
    }

    @Override
    public void setMode(int extra) {
        this.outputBuffer = growBuffer((short[]) this.outputBuffer, ((StretchParams) this.config).outputIndex, extra);
    }

    @Override
    public void setFlags(int extra) {
        this.rateBuffer = growBuffer((short[]) this.rateBuffer, ((StretchParams) this.config).rateIndex, extra);
    }

    @Override
    public void setLimit(int extra) {
        this.inputBuffer = growBuffer((short[]) this.inputBuffer, ((StretchParams) this.config).inputIndex, extra);
    }

    @Override
    public int indexOf(int minPeriod, int maxPeriod) {
        return findPitchPeriod((short[]) this.averageBuffer, 0, minPeriod, maxPeriod);
    }

    @Override
    public boolean isReady() {
        int period = this.periodEstimate;
        // False when no period was found, the params disable it, the worst difference exceeds
        // three times the best, or the best is at most 1.5 times lastPeriodEstimate. For example,
        // period 10 with amplitude 25 gives true for last 5 and false for last 7, since 20 <= 21.
        return (period == 0 || ((StretchParams) this.config).enabled == 0 || this.amplitudeEstimate > period * 3 || (period * 2) <= this.lastPeriodEstimate * 3) ? false : true;
    }

    /** Cross-fades from the samples at rampDownStart into those at rampUpStart, writing to destStart. */
    @Override
    public void drawRegion(int factor, int count, int destStart, int rampDownStart, int rampUpStart) {
        short[] output = (short[]) this.outputBuffer;
        short[] input = (short[]) this.inputBuffer;

        // count is the stride between frames and factor the number of frames mixed. With factor 4,
        // the down/up weights run 4/0, 3/1, 2/2, 1/3, each divided by 4.
        for (int i = 0; i < count; i++) {
            int outputCursor = destStart * count + i;
            int rampUpCursor = rampUpStart * count + i;
            int rampDownCursor = rampDownStart * count + i;

            for (int j = 0; j < factor; j++) {
                int startContrib = (factor - j) * input[rampDownCursor];
                output[outputCursor] = (short) ((input[rampUpCursor] * j + startContrib) / factor);
                outputCursor += count;
                rampDownCursor += count;
                rampUpCursor += count;
            }
        }
    }

    public void setTintColor(int color) {
        // Stores three alpha variants of color (68, 20, 0) in the period fields; only the first is
        // applied to the paint in averageBuffer.
        this.periodEstimate = ColorMath.withAlpha(color, 68);
        this.amplitudeEstimate = ColorMath.withAlpha(color, 20);
        this.lastPeriodEstimate = ColorMath.withAlpha(color, 0);
        ((Paint) this.averageBuffer).setColor(this.periodEstimate);
    }
}
