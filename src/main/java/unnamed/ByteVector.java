package unnamed;

public final class ByteVector {
   /** Selects the {@link #toString()} format: 1 decodes the path stored at {@link #length}. */
   public final int kind;
   /** The content of this byte vector. */
   public byte[] data;
   /** The actual number of bytes in this byte vector. */
   public int length;

   public ByteVector(boolean zero) {
      this.kind = 0;
   }

   public ByteVector(byte[] byteArray, int length) {
      this.kind = 1;
      this.data = byteArray;
      this.length = length;
   }

   /** Constructs a new {@link ByteVector} with default initial capacity. */
   public ByteVector() {
      this.kind = 0;
      data = new byte[64];
   }

   /**
    * Puts an UTF8 string into this byte vector. The vector is automatically enlarged if necessary.
    * The encoded byte length is written into the two bytes that precede the encoded string.
    *
    * @param stringOffset the index of the first character to be put.
    * @param maxByteLength the maximum allowed byte length for the encoded string, in bytes.
    * @param stringValue the String to encode.
    */
   public void putUtf8Bounded(int stringOffset, int maxByteLength, final String stringValue) {
      final int stringLength = stringValue.length();
      int utf8Length = stringOffset;
      for (int charIndex = stringOffset; charIndex < stringLength; ++charIndex) {
         final char charValue = stringValue.charAt(charIndex);
         if (charValue >= 1 && charValue <= 127) {
            utf8Length += 1;
         } else if (charValue <= 2047) {
            utf8Length += 2;
         } else {
            utf8Length += 3;
         }
      }

      if (utf8Length <= maxByteLength) {
         int initialLength = this.length;
         int encodedLengthOffset = initialLength - stringOffset;
         int byteArrayIndex = encodedLengthOffset - 2;
         if (byteArrayIndex >= 0) {
            this.data[byteArrayIndex] = (byte) (utf8Length >>> 8);
            this.data[encodedLengthOffset - 1] = (byte) utf8Length;
         }

         if (initialLength + utf8Length - stringOffset > this.data.length) {
            this.enlarge(utf8Length - stringOffset);
         }
         int charIndex = this.length;

         for (int stringIndex = stringOffset; stringIndex < stringLength; ++stringIndex) {
            char charValue = stringValue.charAt(stringIndex);
            if (charValue >= 1 && charValue <= 127) {
               this.data[charIndex++] = (byte) charValue;
            } else if (charValue <= 2047) {
               byte[] byteArray = this.data;
               byteArray[charIndex++] = (byte) (0xC0 | charValue >> 6 & 31);
               byteArray[charIndex++] = (byte) (0x80 | charValue & 63);
            } else {
               byte[] byteArray2 = this.data;
               byteArray2[charIndex++] = (byte) (0xE0 | charValue >> 12 & 15);
               byteArray2[charIndex++] = (byte) (0x80 | charValue >> 6 & 63);
               byteArray2[charIndex++] = (byte) (0x80 | charValue & 63);
            }
         }
         this.length = charIndex;
      } else {
        ExceptionThrower.throwIllegalArgument("UTF8 string too large");
      }
   }

   public void enlarge(final int size) {
      int length2 = this.length;
      byte[] currentData = this.data;
      if (length2 <= currentData.length) {
         int doubleLength = 2 * currentData.length;
         int sumLength = size + length2;
         int newLength = doubleLength <= sumLength ? sumLength : doubleLength;
         byte[] newData = new byte[newLength];
         System.arraycopy(currentData, 0, newData, 0, length2);
         this.data = newData;
      } else {
         ExceptionThrower.throwAssertionError("Internal error");
      }
   }

   /**
    * Puts two bytes into this byte vector. The byte vector is automatically enlarged if necessary.
    *
    * @param byteValue1 a byte.
    * @param byteValue2 another byte.
    */
   public void putBytePair(final int byteValue1, final int byteValue2) {
      int currentLength = this.length;
      int totalLength = currentLength + 2;
      if (totalLength > this.data.length) {
         this.enlarge(2);
      }

      byte[] byteArray = this.data;
      byteArray[currentLength] = (byte) byteValue1;
      byteArray[currentLength + 1] = (byte) byteValue2;
      this.length = totalLength;
   }

   /**
    * Puts the tag byte 15, a byte and a short into this byte vector. The byte vector is
    * automatically enlarged if necessary.
    *
    * @param byteValue1 a byte.
    * @param shortValue a short.
    */
   public void putTagShort(int byteValue1, int shortValue) {
      int currentLength = this.length;
      int totalLength = currentLength + 4;
      if (totalLength > this.data.length) {
         this.enlarge(4);
      }

      byte[] byteArray = this.data;
      byteArray[currentLength] = (byte) 0xF;
      byteArray[currentLength + 1] = (byte) byteValue1;
      byteArray[currentLength + 2] = (byte) (shortValue >>> 8);
      byteArray[currentLength + 3] = (byte) shortValue;
      this.length = totalLength;
   }

   /**
    * Puts a byte and a short into this byte vector. The byte vector is automatically enlarged if
    * necessary.
    *
    * @param byteValue a byte.
    * @param shortValue a short.
    */
   public void putByteShort(int byteValue, int shortValue) {
      int currentLength = this.length;
      int totalLength = currentLength + 3;
      if (totalLength > this.data.length) {
         this.enlarge(3);
      }

      byte[] byteArray = this.data;
      byteArray[currentLength] = (byte) byteValue;
      byteArray[currentLength + 1] = (byte) (shortValue >>> 8);
      byteArray[currentLength + 2] = (byte) shortValue;
      this.length = totalLength;
   }

   /**
    * Puts one byte and two shorts into this byte vector. The byte vector is automatically enlarged
    * if necessary.
    *
    * @param byteValue a byte.
    * @param shortValue a short.
    * @param shortValue2 another short.
    */
   public void putByteTwoShorts(int byteValue, int shortValue, int shortValue2) {
      int currentLength = this.length;
      int totalLength = currentLength + 5;
      if (totalLength > this.data.length) {
         this.enlarge(5);
      }

      byte[] byteArray = this.data;
      byteArray[currentLength] = (byte) byteValue;
      byteArray[currentLength + 1] = (byte) (shortValue >>> 8);
      byteArray[currentLength + 2] = (byte) shortValue;
      byteArray[currentLength + 3] = (byte) (shortValue2 >>> 8);
      byteArray[currentLength + 4] = (byte) shortValue2;
      this.length = totalLength;
   }

   /**
    * Puts a byte into this byte vector. The byte vector is automatically enlarged if necessary.
    *
    * @param byteValue a byte.
    */
   public void putByte(int byteValue) {
      int currentLength = this.length;
      int newLength = currentLength + 1;
      if (newLength > this.data.length) {
         this.enlarge(1);
      }

      this.data[currentLength] = (byte) byteValue;
      this.length = newLength;
   }

   /**
    * Puts an array of bytes into this byte vector. The byte vector is automatically enlarged if
    * necessary.
    *
    * @param byteArray an array of bytes. May be {@literal null} to put 'byteLength' null bytes into
    *     this byte vector.
    * @param byteOffset index of the fist byte of byteArray to be copied.
    * @param byteLength number of bytes of byteArray to copy.
    */
   public void putByteArray(final byte[] byteArray, final int byteOffset, final int byteLength) {
      if (this.length + byteLength > this.data.length) {
         this.enlarge(byteLength);
      }

      if (byteArray != null) {
         System.arraycopy(byteArray, byteOffset, this.data, this.length, byteLength);
      }
      this.length += byteLength;
   }

   /**
    * Puts an int into this byte vector. The byte vector is automatically enlarged if necessary.
    *
    * @param intValue an int.
    */
   public void putInt(final int intValue) {
      int currentLength = this.length;
      int newLength = currentLength + 4;
      if (newLength > this.data.length) {
         this.enlarge(4);
      }

      final byte[] byteArray = this.data;
      byteArray[currentLength] = (byte) (intValue >>> 24);
      byteArray[currentLength + 2] = (byte) (intValue >>> 8);
      byteArray[currentLength + 1] = (byte) (intValue >>> 16);
      byteArray[currentLength + 3] = (byte) intValue;
      this.length = newLength;
   }

   /**
    * Puts a short into this byte vector. The byte vector is automatically enlarged if necessary.
    *
    * @param shortValue a short.
    */
   public void putShort(final int shortValue) {
      int currentLength = this.length;
      int newLength = currentLength + 2;
      if (newLength > this.data.length) {
         this.enlarge(2);
      }

      byte[] byteArray = this.data;
      byteArray[currentLength] = (byte) (shortValue >>> 8);
      byteArray[currentLength + 1] = (byte) shortValue;
      this.length = newLength;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 1:
            byte[] data = this.data;
            int pos = this.length;
            byte second = data[pos];
            StringBuilder buf = new StringBuilder(second * 2);
            for (int i = 0; i < second; i++) {
               switch (data[i * 2 + pos + 1]) {
                  case 0:
                     buf.append('[');
                     continue;
                  case 1:
                     buf.append('.');
                     continue;
                  case 2:
                     buf.append('*');
                     continue;
                  case 3:
                     buf.append(data[i * 2 + pos + 2]).append(';');
                     continue;
                  default:
                     throw new AssertionError();
               }
            }
            return buf.toString();
         default:
            return super.toString();
      }
   }
}
