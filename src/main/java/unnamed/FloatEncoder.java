/*
 * Widens 16-, 24- and 32-bit integer PCM into 32-bit float samples; the 24- and 32-bit formats are
 * read in either byte order. configure accepts only the listed encodings and reports float output
 * with the same rate and channel count. queueInput then packs each sample's bytes into the top of
 * an int, scales it and writes the float bits to the output buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Converts integer PCM samples to 32-bit float PCM.
 *
 * <p>If the input encoding is already float, the processor stays inactive.
 */
public final class FloatEncoder extends PcmProcessorBase {

  public static final int nanBits = Float.floatToIntBits(Float.NaN);

  public static void writeFloat(int intValue, ByteBuffer buffer) {
    // The factor maps the int range onto floats of about -1.0 to 1.0; for example, 0x40000000
    // becomes 0.5 after float rounding and Integer.MAX_VALUE becomes 1.0.
    int floatBits = Float.floatToIntBits((float) (intValue * 4.656612875245797e-10));
    if (floatBits == nanBits) {
      floatBits = Float.floatToIntBits(0f);
    }
    buffer.putInt(floatBits);
  }

  @Override
  public final PcmFormat configure(PcmFormat inputAudioFormat) throws UnsupportedPcmFormatException {
    int encoding = inputAudioFormat.encoding;
    if (encoding != 21 && encoding != 1342177280 && encoding != 22 && encoding != 1610612736
        && encoding != 4 && encoding != 2) {
      throw new UnsupportedPcmFormatException(inputAudioFormat);
    }
    // Input already at encoding 4 returns NOT_SET; every other accepted encoding keeps its rate
    // and channel count and switches to 4.
    if (encoding != 4) {
      return new PcmFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4);
    }
    return PcmFormat.NOT_SET;
  }

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int size = limit - position;
    int sampleIndex;
    ByteBuffer buffer;
    switch (inputFormat.encoding) {
      case 2: // 16-bit little-endian
        // Each 2-byte sample becomes 4 output bytes, hence size * 2; its bytes fill bits 16 to 31,
        // so little-endian 00 40 gives 0x40000000, or 0.5.
        buffer = allocateOutput(size * 2);
        for (sampleIndex = position; sampleIndex < limit; sampleIndex += 2) {
          writeFloat((inputBuffer.get(sampleIndex) & 0xFF) << 16
              | (inputBuffer.get(sampleIndex + 1) & 0xFF) << 24, buffer);
        }
        break;
      case 21: // 24-bit little-endian
        // Every 3 input bytes become 4 output bytes; the low byte lands in bits 8 to 15, which
        // leaves the lowest 8 bits zero.
        buffer = allocateOutput(size / 3 * 4);
        for (sampleIndex = position; sampleIndex < limit; sampleIndex += 3) {
          writeFloat((inputBuffer.get(sampleIndex) & 0xFF) << 8
              | (inputBuffer.get(sampleIndex + 1) & 0xFF) << 16
              | (inputBuffer.get(sampleIndex + 2) & 0xFF) << 24, buffer);
        }
        break;
      case 1342177280: // 24-bit big-endian
        buffer = allocateOutput(size / 3 * 4);
        for (sampleIndex = position; sampleIndex < limit; sampleIndex += 3) {
          writeFloat((inputBuffer.get(sampleIndex + 2) & 0xFF) << 8
              | (inputBuffer.get(sampleIndex + 1) & 0xFF) << 16
              | (inputBuffer.get(sampleIndex) & 0xFF) << 24, buffer);
        }
        break;
      case 22: // 32-bit little-endian
        // 32-bit samples keep their size, so the output length matches the input length.
        buffer = allocateOutput(size);
        for (sampleIndex = position; sampleIndex < limit; sampleIndex += 4) {
          writeFloat((inputBuffer.get(sampleIndex) & 0xFF)
              | (inputBuffer.get(sampleIndex + 1) & 0xFF) << 8
              | (inputBuffer.get(sampleIndex + 2) & 0xFF) << 16
              | (inputBuffer.get(sampleIndex + 3) & 0xFF) << 24, buffer);
        }
        break;
      case 1610612736: // 32-bit big-endian
        buffer = allocateOutput(size);
        for (sampleIndex = position; sampleIndex < limit; sampleIndex += 4) {
          writeFloat((inputBuffer.get(sampleIndex + 3) & 0xFF)
              | (inputBuffer.get(sampleIndex + 2) & 0xFF) << 8
              | (inputBuffer.get(sampleIndex + 1) & 0xFF) << 16
              | (inputBuffer.get(sampleIndex) & 0xFF) << 24, buffer);
        }
        break;
      default:
        StateChecks.fail();
        return;
    }

    // The whole input is consumed, and the output is flipped so it reads from its start.
    inputBuffer.position(inputBuffer.limit());
    buffer.flip();
  }
}
