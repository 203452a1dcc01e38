/*
 * Reads the signing block of an APK and returns the value stored under one pair ID inside it. It
 * finds the ZIP end-of-central-directory record near the file end, rejects multi-disk and ZIP64
 * archives, locates the block right before the central directory by its magic and size fields,
 * then walks the ID-value pairs. All reads go through readRange, which bounds-checks against the
 * file length; malformed structure is thrown as Cache.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class ApkSigningBlockReader {
   public static final byte[] APK_SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

   /**
    * Little-endian unsigned 16-bit read; the result is 0 to 65535.
    */
   public static int readUint16Le(int off, byte[] buf) {
      return buf[off] & 255 | (buf[off + 1] & 255) << 8;
   }

   public static byte[] readRange(RandomAccessFile file, long offset, int length) throws IOException, Cache {
      if (offset < 0L || length < 0 || offset > file.length() - (long) length) {
         throw new Cache("APK 读取越界", 0);
      } else {
         byte[] bytes = new byte[length];
         file.seek(offset);
         file.readFully(bytes);
         return bytes;
      }
   }

   public static long readUint32Le(int offset, byte[] buf) {
      // The int result goes negative when the top bit is set; masking after widening to long keeps
      // it in 0 to 4294967295.
      return (readUint16Le(offset, buf) | readUint16Le(offset + 2, buf) << 16) & 4294967295L;
   }

   public static long readLongLe(RandomAccessFile file, long offset) throws IOException, Cache {
      return ByteBuffer.wrap(readRange(file, offset, 8)).order(ByteOrder.LITTLE_ENDIAN).getLong();
   }

   public static void checkNoZip64Marker(RandomAccessFile file, EocdRecord eocd) throws IOException, Cache {
      if (eocd.diskNumber != 0 || eocd.centralDirectoryDisk != 0) {
         throw new Cache("不支持多磁盘 ZIP", 0);
      } else if (eocd.diskEntryCount != 65535 && eocd.totalEntryCount != 65535 && eocd.centralDirectorySize != 4294967295L && eocd.centralDirectoryOffset != 4294967295L) {
         if (eocd.offset >= 20L) {
            long zip64LocatorOffset = eocd.offset - 20L;
            long zip64LocatorSignature = ByteBuffer.wrap(readRange(file, zip64LocatorOffset, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt() & 4294967295L;
            if (zip64LocatorSignature == 117853008L) {
               throw new Cache("不支持 ZIP64 APK", 0);
            }
         }

      } else {
         throw new Cache("不支持 ZIP64 APK", 0);
      }
   }

   public static EocdRecord findEocd(RandomAccessFile file, long fileSizeOverride) throws IOException, Cache {
      if (fileSizeOverride < 22L) {
         throw new Cache("未找到 ZIP EOCD", 0);
      } else {
         // Scans at most 65557 bytes: 22 for the minimum record plus 65535 for the longest
         // comment.
         int scanSize = (int) Math.min(fileSizeOverride, 65557L);
         long scanStart = fileSizeOverride - (long) scanSize;
         byte[] tail = readRange(file, scanStart, scanSize);

         // Searches backwards and accepts a signature only if its comment length ends exactly at
         // the file end; e.g. in a 1000-byte file with no comment, offset 978 gives 978 + 22 + 0 =
         // 1000.
         for (int offset = scanSize - 22; offset > -1; --offset) {
            if (readUint32Le(offset, tail) == 101010256L) {
               int commentLength = (int) readUint16Le(offset + 20, tail);
               if (offset + 22 + commentLength == scanSize) {
                  return new EocdRecord(scanStart + (long) offset, (int) readUint16Le(offset + 4, tail), (int) readUint16Le(offset + 6, tail), (int) readUint16Le(offset + 8, tail), (int) readUint16Le(offset + 10, tail), readUint32Le(offset + 12, tail), readUint32Le(offset + 16, tail));
               }
            }
         }

         throw new Cache("未找到 ZIP EOCD", 0);
      }
   }

   // Walks the ID-value pairs of the signing block and returns the value stored under the channel ID.
   public static byte[] findChannelBlock(RandomAccessFile file, long pairOffset, long pairEnd) throws IOException, Cache {
      byte[] payload = null;
      int count = 0;

      do {
         if (pairOffset >= pairEnd) {
            if (pairOffset != pairEnd) {
               throw new Cache("Signing Block pair 边界非法", 0);
            }

            return payload;
         }

         ++count;
         // At most 4096 pairs, and each needs room for its 8-byte length.
         if (count > 4096 || pairEnd - pairOffset < 8L) {
            throw new Cache("Signing Block pair 列表非法", 0);
         }

         long pairSize = readLongLe(file, pairOffset);
         pairOffset += 8L;
         // pairSize covers the 4-byte ID plus the value and must fit in the remaining range.
         if (pairSize < 4L || pairSize > pairEnd - pairOffset) {
            throw new Cache("Signing Block pair 大小非法", 0);
         }

         long id = (long) ByteBuffer.wrap(readRange(file, pairOffset, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt() & 4294967295L;
         long valueSize = pairSize - 4L;
         if (id == 1128812108L) {
            // A second pair with the same ID is rejected rather than overwriting the first; values
            // over 65536 bytes are rejected too.
            if (payload != null) {
               throw new Cache("存在重复渠道块", 0);
            }

            if (valueSize > 65536L) {
               throw new Cache("渠道块过大", 0);
            }

            payload = readRange(file, pairOffset + 4L, (int) valueSize);
         }

         pairOffset += pairSize;
      } while (true);
   }

   public static byte[] readSigningBlock(File apkFile) throws IOException, Cache {
      if (!apkFile.isFile()) return null;
      RandomAccessFile file = new RandomAccessFile(apkFile, "r");
      byte[] channelBlock;

      try {
         long apkSize = file.length();
         EocdRecord eocd = findEocd(file, apkSize);
         checkNoZip64Marker(file, eocd);
         // The central directory must start at offset 32 or later and end exactly where the EOCD
         // record begins.
         if (eocd.centralDirectoryOffset >= 32L && eocd.centralDirectoryOffset <= eocd.offset) {
            if (eocd.centralDirectorySize + eocd.centralDirectoryOffset != eocd.offset) {
               throw new Cache("Central Directory 与 EOCD 不连续", 0);
            }

            long magicOffset = eocd.centralDirectoryOffset - (long) APK_SIG_BLOCK_MAGIC.length;
            if (Arrays.equals(readRange(file, magicOffset, APK_SIG_BLOCK_MAGIC.length), APK_SIG_BLOCK_MAGIC)) {
               // Layout checked here: an 8-byte size at blockOffset, the pairs, an 8-byte size at
               // cdOffset - 24, then the magic. Example: cdOffset 10000 and blockSize 1000 give
               // blockOffset 8992 and pairs from 9000 to 9976.
               long blockSizeBeforeCentralDirectory = eocd.centralDirectoryOffset - 24L;
               long blockSize = readLongLe(file, blockSizeBeforeCentralDirectory);
               if (blockSize >= 24L && blockSize <= 67108864L) {
                  long blockOffset = eocd.centralDirectoryOffset - 8L - blockSize;
                  if (blockOffset >= 0L && blockOffset + 8L + blockSize == eocd.centralDirectoryOffset) {
                     long trailingBlockSize = readLongLe(file, blockOffset);
                     // The size stored at blockOffset must equal the one before the magic.
                     if (trailingBlockSize != blockSize) {
                        throw new Cache("Signing Block 首尾大小不一致", 0);
                     }

                     channelBlock = findChannelBlock(file, blockOffset + 8L, blockSizeBeforeCentralDirectory);
                  } else {
                     throw new Cache("Signing Block 偏移非法", 0);
                  }
               } else {
                  throw new Cache("Signing Block 大小非法", 0);
               }
            } else {
               channelBlock = null;
            }
         } else {
            throw new Cache("Central Directory 偏移非法", 0);
         }
      } catch (Throwable throwable) {
         // On any failure the file is closed through closeFinally and the original throwable is
         // rethrown.
         CloseHelper.closeFinally(file, throwable);
         throw throwable;
      }

      file.close();
      return channelBlock;
   }
}
