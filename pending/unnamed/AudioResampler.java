package unnamed;

public final class AudioResampler {
    public final float frameRatio;
    public final int inputSampleRate;
    public final int channelCount;
    public final float sourceRatio;
    public final float targetRatio;
    public final BufferCodec resampler;
    public double fractionalCarry;
    public int skipCount;
    public int writePos;
    public int resampledWritePos;
    public int pendingInput;
    public int lastBlock;
    public int phaseDenominator;
    public int phaseNumerator;
    public final int maxBlock;
    public final int minBlock;
    public final int doubleMaxBlock;

    public AudioResampler(int inputSampleRate, int channelCount, float sourceRatio, float targetRatio, int outputSampleRate, boolean useSincStage) {
        this.inputSampleRate = inputSampleRate;
        this.channelCount = channelCount;
        this.sourceRatio = sourceRatio;
        this.targetRatio = targetRatio;
        this.frameRatio = (float) inputSampleRate / outputSampleRate;
        this.minBlock = inputSampleRate / 400;
        this.maxBlock = inputSampleRate / 65;
        this.doubleMaxBlock = this.maxBlock * 2;
        this.resampler = useSincStage ? new SincResampleStage(this) : new TimeStretchProcessor(this);
    }

    public final void appendFrames(int offset, int frameCount) {
        BufferCodec resampler = this.resampler;
        resampler.setMode(frameCount);
        System.arraycopy(resampler.getInput(), offset * this.channelCount, resampler.getOutput(), this.writePos * this.channelCount, frameCount * this.channelCount);
        this.writePos += frameCount;
    }

    public final void resample() {
        int originalWritePos = this.writePos;
        float sourceRatio = this.sourceRatio;
        float targetRatio = this.targetRatio;
        double speed = sourceRatio / targetRatio;
        float rate = this.frameRatio * targetRatio;
        int sampleRate = this.inputSampleRate;
        BufferCodec resampler = this.resampler;
        int channels = this.channelCount;
        if (!(speed > 1.0000100135803223d) && !(speed < 0.9999899864196777d)) {
            // Speed is effectively 1: copy the input straight through.
            appendFrames(0, this.pendingInput);
            this.pendingInput = 0;
        } else {
            int available = this.pendingInput;
            int required = this.doubleMaxBlock;
            if (available >= required) {
                int position = 0;
                do {
                    int skip = this.skipCount;
                    if (skip > 0) {
                        int count = Math.min(required, skip);
                        appendFrames(position, count);
                        this.skipCount -= count;
                        position += count;
                    } else {
                        int step;
                        if (sampleRate > 4000) {
                            step = sampleRate / 4000;
                        } else {
                            step = 1;
                        }
                        int maxPeriod = this.maxBlock;
                        int minPeriod = this.minBlock;
                        int period;
                        if (channels == 1 && step == 1) {
                            period = resampler.computeValue(position, minPeriod, maxPeriod);
                        } else {
                            resampler.setSize(position, step);
                            period = resampler.indexOf(minPeriod / step, maxPeriod / step);
                            if (step != 1) {
                                // Refine the coarse estimate around the downsampled result.
                                int center = period * step;
                                int margin = step * 4;
                                int lower = center - margin;
                                int upper = center + margin;
                                if (lower >= minPeriod) {
                                    minPeriod = lower;
                                }
                                if (upper <= maxPeriod) {
                                    maxPeriod = upper;
                                }
                                if (channels == 1) {
                                    period = resampler.computeValue(position, minPeriod, maxPeriod);
                                } else {
                                    resampler.setSize(position, 1);
                                    period = resampler.indexOf(minPeriod, maxPeriod);
                                }
                            }
                        }
                        int usedPeriod;
                        if (resampler.isReady()) {
                            usedPeriod = this.lastBlock;
                        } else {
                            usedPeriod = period;
                        }
                        resampler.release();
                        this.lastBlock = period;
                        double carry = this.fractionalCarry;
                        if (speed > 1.0d) {
                            int newFrames;
                            if (speed >= 2.0d) {
                                double exact = usedPeriod / (speed - 1.0d) + carry;
                                newFrames = (int) Math.round(exact);
                                this.fractionalCarry = exact - newFrames;
                            } else {
                                double exact = (2.0d - speed) * usedPeriod / (speed - 1.0d) + carry;
                                this.fractionalCarry = exact - (this.skipCount = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            resampler.setMode(newFrames);
                            int outPos = this.writePos;
                            resampler.drawRegion(newFrames, this.channelCount, outPos, position, position + usedPeriod);
                            this.writePos += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            int newFrames;
                            if (speed < 0.5d) {
                                double exact = usedPeriod * speed / (1.0d - speed) + carry;
                                newFrames = (int) Math.round(exact);
                                this.fractionalCarry = exact - newFrames;
                            } else {
                                double exact = (2.0d * speed - 1.0d) * usedPeriod / (1.0d - speed) + carry;
                                this.fractionalCarry = exact - (this.skipCount = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            int total = usedPeriod + newFrames;
                            resampler.setMode(total);
                            System.arraycopy(resampler.getInput(), position * channels, resampler.getOutput(), this.writePos * channels, usedPeriod * channels);
                            int outPos = this.writePos + usedPeriod;
                            resampler.drawRegion(newFrames, this.channelCount, outPos, usedPeriod + position, position);
                            this.writePos += total;
                            position += newFrames;
                        }
                    }
                } while (position + required <= available);
                int remaining = this.pendingInput - position;
                System.arraycopy(resampler.getInput(), position * channels, resampler.getInput(), 0, remaining * channels);
                this.pendingInput = remaining;
            }
        }
        if (rate != 1.0f && this.writePos != originalWritePos) {
            long newRate = (long) (sampleRate / rate);
            long oldRate = sampleRate;
            // Reduce the rate ratio by common factors of two.
            while (newRate != 0 && oldRate != 0 && newRate % 2 == 0 && oldRate % 2 == 0) {
                newRate /= 2;
                oldRate /= 2;
            }
            int added = this.writePos - originalWritePos;
            resampler.setFlags(added);
            System.arraycopy(resampler.getOutput(), originalWritePos * channels, resampler.getState(), this.resampledWritePos * channels, added * channels);
            this.writePos = originalWritePos;
            this.resampledWritePos += added;
            int index = 0;
            int last;
            while (true) {
                last = this.resampledWritePos - 1;
                if (index >= last) {
                    break;
                }
                int nextNumerator;
                long next;
                long denominator;
                while (true) {
                    nextNumerator = this.phaseNumerator + 1;
                    next = nextNumerator;
                    denominator = this.phaseDenominator;
                    if (next * newRate <= denominator * oldRate) {
                        break;
                    }
                    resampler.setMode(1);
                    resampler.seekTo(oldRate, newRate, index);
                    this.phaseDenominator++;
                    this.writePos++;
                }
                this.phaseNumerator = nextNumerator;
                if (next == oldRate) {
                    this.phaseNumerator = 0;
                    CheckUtils.checkState(denominator == newRate);
                    this.phaseDenominator = 0;
                }
                index++;
            }
            if (last == 0) {
                return;
            }
            System.arraycopy(resampler.getState(), last * channels, resampler.getState(), 0, (this.resampledWritePos - last) * channels);
            this.resampledWritePos -= last;
        }
    }
}
