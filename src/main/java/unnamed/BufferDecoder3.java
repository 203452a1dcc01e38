/*
 * Runs a producer/consumer decode pipeline over two fixed pools of buffers. The caller takes a
 * free input buffer with dequeueInputBuffer, fills it and hands it back with queueInputBuffer.
 * decodeNextBuffer blocks until there is both queued input and a free output buffer, pairs them,
 * and calls the subclass's decode outside the lock. The caller then takes finished output with
 * dequeueOutputBuffer and returns it with releaseOutputBuffer. Every pool, queue and flag is
 * guarded by the single lock object. A decode failure is stored and rethrown by the caller's next
 * dequeue or queue call.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Base class for {@link MediaDecoder} implementations that decode {@link InputBuffer}s on a separate thread.
 */
public abstract class BufferDecoder3 implements MediaDecoder {
    /** Marks an unset output start time. */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Carried from input to output through hasFlag and addFlag; an input with this flag is not
     * passed to decode.
     */
    private static final int FLAG_END_OF_STREAM = 4;

    /**
     * Used as a stack: slots 0 to availableInputCount-1 hold free buffers, pushed and popped at
     * index availableInputCount.
     */
    public final InputBuffer[] availableInputBuffers;
    public final OutputBuffer[] availableOutputBuffers;
    public final DecodeThread decodeThread;
    /**
     * Guards the pools, both queues, inputBuffer, exception, flushed and released, and is what
     * decodeNextBuffer waits on.
     */
    public final Object lock;
    public final ArrayDeque<InputBuffer> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<OutputBuffer> queuedOutputBuffers = new ArrayDeque<>();
    /**
     * The one buffer handed out by dequeueInputBuffer and not yet queued, or null; at most one is
     * out at a time.
     */
    public InputBuffer inputBuffer;

    public int availableInputCount;
    public long outputStartTimeUs;
    public DecodeException exception;
    public int availableOutputCount;
    /**
     * Set by flush; decodeNextBuffer reads and clears it so the next decode resets, and checks it
     * again afterwards to drop output that was decoded across a flush.
     */
    public boolean flushed;
    public boolean released;

    public BufferDecoder3(InputBuffer[] inputBuffers, OutputBuffer[] outputBuffers) {
        lock = new Object();
        outputStartTimeUs = TIME_UNSET;
        availableInputBuffers = inputBuffers;
        // Every buffer starts out free, so both counts equal the array lengths.
        availableInputCount = inputBuffers.length;
        for (int i = 0; i < availableInputCount; i++) {
            availableInputBuffers[i] = createInputBuffer();
        }
        availableOutputBuffers = outputBuffers;
        availableOutputCount = outputBuffers.length;
        for (int i = 0; i < availableOutputCount; i++) {
            availableOutputBuffers[i] = createOutputBuffer();
        }
        // The thread starts only after both pools are filled, so it never sees an empty slot.
        decodeThread = new DecodeThread(/* owner= */ this);
        decodeThread.start();
    }

    /**
     * @see MediaDecoder#release()
     */
    @Override
    public final void release() {
        synchronized (lock) {
            // Waking the waiter lets decodeNextBuffer see released and return false instead of
            // waiting forever.
            released = true;
            lock.notify();
        }
        try {
            // Blocks until the decode thread ends, so no decode is running once release returns.
            decodeThread.join();
        } catch (InterruptedException e) {
            // Not expected.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * @see MediaDecoder#setOutputStartTimeUs(long)
     */
    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        synchronized (lock) {
            // The start time may change only while no input is held or queued (all buffers free)
            // or after a flush.
            Checks.checkState(availableInputCount == availableInputBuffers.length || flushed);
            this.outputStartTimeUs = outputStartTimeUs;
        }
    }

    /**
     * @see MediaDecoder#dequeueInputBuffer()
     */
    @Override
    public final Object dequeueInputBuffer() {
        synchronized (lock) {
            // A stored decode failure is thrown here and on every later call, because it is never
            // cleared.
            maybeThrowException();
            // The previous input buffer must be queued before another one is taken.
            Checks.checkState(inputBuffer == null);
            // Returns null when all input buffers are held or queued.
            if (availableInputCount == 0) {
                return null;
            }
            InputBuffer inputBuffer =
                    availableInputBuffers[--availableInputCount];
            this.inputBuffer = inputBuffer;
            return inputBuffer;
        }
    }

    /**
     * @see MediaDecoder#enqueueInput(SampleInputBuffer)
     */
    @Override
    public final void enqueueInput(SampleInputBuffer inputBuffer) {
        // queueInputBuffer requires that this be the same object dequeueInputBuffer returned.
        queueInputBuffer(inputBuffer);
    }

    /**
     * @see MediaDecoder#dequeueOutputBuffer()
     */
    @Override
    public final OutputBuffer dequeueOutputBuffer() {
        synchronized (lock) {
            maybeThrowException();
            // Returns null until something has been decoded; buffers come out oldest first.
            if (queuedOutputBuffers.isEmpty()) {
                return null;
            }
            return queuedOutputBuffers.removeFirst();
        }
    }

    /**
     * @see MediaDecoder#flush()
     */
    @Override
    public final void flush() {
        synchronized (lock) {
            // Tells decodeNextBuffer to reset the decoder and to drop any buffer it is decoding
            // right now.
            flushed = true;
            // The held input buffer and every queued input are cleared and pushed back onto the
            // free stack.
            if (inputBuffer != null) {
                inputBuffer.clear();
                availableInputBuffers[availableInputCount++] = inputBuffer;
                inputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                InputBuffer inputBuffer = queuedInputBuffers.removeFirst();
                inputBuffer.clear();
                availableInputBuffers[availableInputCount++] = inputBuffer;
            }
            // Decoded output not yet taken is released without being delivered.
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    /** Creates a new input buffer. */
    public abstract InputBuffer createInputBuffer();

    /** Creates a new output buffer. */
    public abstract OutputBuffer createOutputBuffer();

    /**
     * Creates a decode exception for an unexpected failure thrown by
     * {@link #decode(InputBuffer, OutputBuffer, boolean)}.
     *
     * @param error The unexpected decode error.
     * @return The corresponding decode error.
     */
    public abstract DecodeException createUnexpectedDecodeException(Throwable error);

    /**
     * Decodes one buffer.
     *
     * @param inputBuffer The buffer to decode.
     * @param outputBuffer The output buffer to populate.
     * @param resetDecoder Whether the decoder must be reset before decoding.
     * @return A decoder exception if an error occurred, or null if decoding was successful.
     */
    public abstract DecodeException decode(
            InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean resetDecoder);

    public final void queueInputBuffer(InputBuffer inputBuffer) {
        synchronized (lock) {
            maybeThrowException();
            // Only the buffer from the last dequeueInputBuffer may be queued.
            Checks.checkArgument(inputBuffer == this.inputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            // Wakes the decode side if this input makes a decode possible.
            maybeNotifyDecodeLoop();
            this.inputBuffer = null;
        }
    }

    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        synchronized (lock) {
            // The buffer is cleared and pushed back onto the free stack, which can unblock a
            // waiting decode.
            outputBuffer.clear();
            availableOutputBuffers[availableOutputCount++] = outputBuffer;
            maybeNotifyDecodeLoop();
        }
    }

    /**
     * Returns false when released or when decode reported an error, and true after one input has
     * been handled.
     */
    public final boolean decodeNextBuffer() {
        InputBuffer inputBuffer;
        OutputBuffer outputBuffer;
        boolean resetDecoder;
        synchronized (lock) {
            // The loop re-checks after each wake-up, so a spurious or early notify does not
            // proceed without work.
            while (!released && !canDecodeBuffer()) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // The interrupt is rethrown unchecked through sneakyThrow.
                    throw sneakyThrow(e);
                }
            }
            if (released) {
                return false;
            }
            // Takes the oldest queued input and the top free output; flushed is read and cleared
            // together, so only one decode resets per flush.
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputCount];
            resetDecoder = flushed;
            flushed = false;
        }

        // End of stream skips decode; the output only carries the flag.
        if (inputBuffer.hasFlag(FLAG_END_OF_STREAM)) {
            outputBuffer.addFlag(FLAG_END_OF_STREAM);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            // Another input flag, 134217728, is copied to the output as is.
            if (inputBuffer.hasFlag(134217728)) {
                outputBuffer.addFlag(134217728);
            }
            // Samples before the start time are still decoded but marked to skip; with a start of
            // 1000 a sample at 900 is marked, one at 1000 is not.
            if (!hasStartedOutputtingToTime(inputBuffer.timeUs)) {
                outputBuffer.shouldBeSkipped = true;
            }

            DecodeException sourceDecodingException;
            try {
                // decode runs without the lock, so the caller can keep queueing input meanwhile.
                sourceDecodingException = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException e) {
                sourceDecodingException = createUnexpectedDecodeException(e);
            } catch (OutOfMemoryError e) {
                sourceDecodingException = createUnexpectedDecodeException(e);
            }
            // The error is stored under the lock for maybeThrowException to raise on the caller's
            // side.
            if (sourceDecodingException != null) {
                synchronized (lock) {
                    exception = sourceDecodingException;
                }
                return false;
            }
        }
        synchronized (lock) {
            // A flush that happened during decode makes this output stale.
            if (flushed) {
                // There wasn't an exception but while the buffer was being decoded there was a flush.
                outputBuffer.release();
            } else if (outputBuffer.shouldBeSkipped) {
                // The sample timestamp was earlier than the requested outputStartTimeUs.
                outputBuffer.release();
            } else {
                queuedOutputBuffers.addLast(outputBuffer);
            }
            // The input goes back to the free stack whether its output was queued or dropped.
            inputBuffer.clear();
            availableInputBuffers[availableInputCount++] = inputBuffer;
        }
        return true;
    }

    /**
     * Uses the same condition as canDecodeBuffer; notify wakes one waiting thread.
     */
    private void maybeNotifyDecodeLoop() {
        if (!queuedInputBuffers.isEmpty() && availableOutputCount > 0) {
            lock.notify();
        }
    }

    private boolean hasStartedOutputtingToTime(long startTimeUs) {
        synchronized (lock) {
            // TIME_UNSET means there is no threshold, so every sample counts as started.
            return outputStartTimeUs == TIME_UNSET || startTimeUs >= outputStartTimeUs;
        }
    }

    /** Throws any pending exception. */
    private void maybeThrowException() {
        // Callers already hold lock when they call this.
        DecodeException exception = this.exception;
        if (exception != null) {
            throw sneakyThrow(exception);
        }
    }

    private boolean canDecodeBuffer() {
        return !queuedInputBuffers.isEmpty() && availableOutputCount > 0;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions escape undeclared; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
