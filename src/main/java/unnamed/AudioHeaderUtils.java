/*
 * Reads and writes headers of a sync-framed audio bitstream through BitReader. writeFrameHeader
 * emits the escaped-size form, which parseSyncFrameInfo also accepts. parseSyncFrameInfo reads the
 * sync word and size, skips several fields, and derives the sample rate and per-frame sample count
 * from a 4-bit rate index and a sequence counter. readSubstreamInfo and readSubstreamGroup walk
 * further structures, fill PresentationInfo's channelMode and channelCount, and skip language tags
 * through skipLanguageTag.
 */
package unnamed;

public abstract class AudioHeaderUtils {
   /**
    * This table is indexed by the 4-bit rate index. It has 14 entries, so indices 14 and 15 would
    * be out of range; parseSyncFrameInfo guards against them.
    */
   public static final int[] sampleRateTable = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

   // writes a 7-byte header: sync word, 0xFFFF size escape, then the 24-bit size
   public static void writeFrameHeader(int size, ParsableBuffer buffer) {
      buffer.reset(7);
      byte[] data = buffer.data;
      data[0] = -84;
      data[1] = 64;
      data[2] = -1;
      data[3] = -1;
      // The size is written big-endian and bits above 24 are dropped. For example, size 0x1000005
      // writes 00 00 05.
      data[4] = (byte) (size >> 16 & 0xff);
      data[5] = (byte) (size >> 8 & 0xff);
      data[6] = (byte) (size & 0xff);
   }

   public static SyncFrameInfo parseSyncFrameInfo(BitReader reader) {
      int syncWord = reader.readBits(16);
      int frameSize = reader.readBits(16);
      int headerSize;
      // When the escape value is present the header is 7 bytes; otherwise it is 4. For example, a
      // frameSize of 1000 with no escape gives a totalSize of 1004.
      if (frameSize == 65535) {
         frameSize = reader.readBits(24);
         headerSize = 7;
      } else {
         headerSize = 4;
      }
      int totalSize = frameSize + headerSize;
      // this sync word is followed by two extra trailing bytes
      if (syncWord == 44097) {
         totalSize += 2;
      }
      // A value of 3 starts a variable-length extension: 2-bit groups are read while the following
      // flag bit is set.
      if (reader.readBits(2) == 3) {
         do {
            reader.readBits(2);
         } while (reader.readBit());
      }
      int sequenceCounter = reader.readBits(10);
      // Because && short-circuits, the 3-bit field is read only when the flag bit is set, and the
      // 2 bits are skipped only when that field is nonzero.
      if (reader.readBit() && reader.readBits(3) > 0) {
         reader.skipBits(2);
      }
      int sampleRate;
      if (reader.readBit()) {
         sampleRate = 48000;
      } else {
         sampleRate = 44100;
      }
      int rateIndex = reader.readBits(4);
      int[] table = AudioHeaderUtils.sampleRateTable;
      int sampleCount;
      l1: {
         // At 44100 only rate index 13 is accepted. Any other index at 44100, or index 14 or 15 at
         // 48000, gives sampleCount 0.
         if (sampleRate == 44100 && rateIndex == 13) {
            sampleCount = table[rateIndex];
         } else if (sampleRate == 48000 && rateIndex < 14) {
            sampleCount = table[rateIndex];
            // some frames in the repeating sequence carry one extra sample
            int phase = sequenceCounter % 5;
            if (phase != 1) {
               if (phase == 2) {
                  if (rateIndex != 8 && rateIndex != 11) {
                     break l1;
                  }
                  sampleCount++;
                  break l1;
               }
               if (phase != 3) {
                  if (phase != 4 || rateIndex != 3 && rateIndex != 8 && rateIndex != 11) {
                     break l1;
                  }
                  sampleCount++;
                  break l1;
               }
            }
            if (rateIndex == 3 || rateIndex == 8) {
               sampleCount++;
            }
         } else {
            sampleCount = 0;
         }
      }
      return new SyncFrameInfo(sampleRate, totalSize, sampleCount);
   }

   public static void readSubstreamInfo(BitReader reader, PresentationInfo info) throws NonRetryableException {
      int mode = reader.readBits(5);
      reader.skipBits(2);
      if (reader.readBit()) {
         reader.skipBits(5);
      }
      // Modes 7 through 10 carry one extra bit that is skipped.
      if (mode >= 7 && mode <= 10) {
         reader.skipBit();
      }
      if (reader.readBit()) {
         int flags = reader.readBits(3);
         // Only the first qualifying substream sets channelMode, while it is still -1. Modes 16 to
         // 31 and flags above 1 are ignored.
         if (info.channelMode == -1 && mode >= 0 && mode <= 15 && (flags == 0 || flags == 1)) {
            info.channelMode = mode;
         }
         if (reader.readBit()) {
            skipLanguageTag(reader);
         }
      }
   }

   public static void readSubstreamGroup(BitReader reader, PresentationInfo info) throws NonRetryableException {
      reader.skipBits(2);
      // The compact flag applies to every entry: it decides between a fixed 24-bit skip and the
      // optional channel-count field.
      boolean compact = reader.readBit();
      int count = reader.readBits(8);
      for (int index = 0; index < count; index++) {
         reader.skipBits(2);
         if (reader.readBit()) {
            reader.skipBits(5);
         }
         if (compact) {
            reader.skipBits(24);
         } else {
            if (reader.readBit()) {
               if (!reader.readBit()) {
                  reader.skipBits(4);
               }
               // The 6-bit field stores the count minus one, so 5 means 6 channels. Each entry
               // that has this field overwrites channelCount, so the last one wins.
               info.channelCount = reader.readBits(6) + 1;
            }
            reader.skipBits(4);
         }
      }
      if (reader.readBit()) {
         reader.skipBits(3);
         if (reader.readBit()) {
            skipLanguageTag(reader);
         }
      }
   }

   public static void skipLanguageTag(BitReader reader) throws NonRetryableException {
      int length = reader.readBits(6);
      if (length < 2 || length > 42) {
         throw NonRetryableException.createMalformed(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.",
               Integer.valueOf(length)));
      }
      // The length is in bytes; for example, 3 skips 24 bits.
      reader.skipBits(length * 8);
   }

   /**
    * Indices 0 to 4 map to 1 to 5. Any other value, including a negative one, maps to 0.
    */
   public static int mapChannelIndex(int index) {
      switch (index) {
         case 0:
            return 1;
         case 1:
            return 2;
         case 2:
            return 3;
         case 3:
            return 4;
         case 4:
            return 5;
         default:
            return 0;
      }
   }
}
