/*
 * Decodes a tagged binary value format from a ByteReader into Java objects. readValue switches on
 * a type code: 0 double, 1 boolean, 2 string, 3 marker-terminated map, 8 counted map, 10 counted
 * list, 11 date, and any other code returns null. Nested values recurse through readValue, and
 * readMap and readString serve as helpers. Each call consumes its bytes from the reader's shared
 * position, so the reads must happen in exactly this order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ValueReader extends PayloadReader {
   public long[] longValues;
   public long position;
   public long[] timestamps;

   public ValueReader(Object output) {
      super(output);
   }

   public static Serializable readValue(int type, ByteReader reader) {
      if (type != 0) {
         if (type != 1) {
            int index = 0;
            if (type != 2) {
               if (type != 3) {
                  if (type != 8) {
                     if (type != 10) {
                        if (type != 11) {
                           return null;
                        }

                        // The date is a double count of milliseconds truncated to long, followed
                        // by two bytes that are skipped.
                        Date date = new Date((long)Double.longBitsToDouble(reader.readLong()));
                        reader.skipBytes(2);
                        return date;
                     } else {
                        int count = reader.readUnsignedIntAsInt();

                        ArrayList list;
                        Serializable element;
                        for(list = new ArrayList(); index < count; ++index) {
                           // Elements that decode to null because their type is unknown are
                           // dropped, so the list can be shorter than count.
                           element = readValue(reader.readUnsignedByte(), reader);
                           if (element != null) {
                              list.add(element);
                           }
                        }

                        return list;
                     }
                  } else {
                     return readMap(reader);
                  }
               } else {
                  HashMap map = new HashMap();

                  Serializable result;
                  // Entries continue until the end marker type 9.
                  while(true) {
                     // Each entry is a key string and then a type byte; type 9 ends the map, and
                     // the key read just before it is discarded.
                     String key = readString(reader);
                     int valueType = reader.readUnsignedByte();
                     if (valueType == 9) {
                        result = map;
                        break;
                     }

                     Serializable entryValue = readValue(valueType, reader);
                     if (entryValue != null) {
                        map.put(key, entryValue);
                     }
                  }

                  return result;
               }
            } else {
               return readString(reader);
            }
         } else {
            int flag = 0;
            // Only byte 1 means true; 0 and any other byte give false.
            if (reader.readUnsignedByte() == 1) {
               flag = 1;
            }

            return flag != 0;
         }
      } else {
         // Eight bytes are read as a long and reinterpreted as the bits of an IEEE 754 double.
         return Double.longBitsToDouble(reader.readLong());
      }
   }

   public static HashMap readMap(ByteReader reader) {
      // Reads exactly count entries and expects no end marker, unlike type 3; values decoding to
      // null are skipped.
      int count = reader.readUnsignedIntAsInt();
      HashMap map = new HashMap();

      for(int index = 0; index < count; ++index) {
         String key = readString(reader);
         Serializable entryValue = readValue(reader.readUnsignedByte(), reader);
         if (entryValue != null) {
            map.put(key, entryValue);
         }
      }

      return map;
   }

   public static String readString(ByteReader reader) {
      // The length is an unsigned 16-bit prefix, so a string holds at most 65535 bytes, which are
      // decoded with the platform default charset.
      int length = reader.readUnsignedShort();
      // offset is taken before skipBytes advances the position, so the String covers exactly the
      // skipped bytes.
      int offset = reader.position;
      reader.skipBytes(length);
      return new String(reader.data, offset, length);
   }
}
