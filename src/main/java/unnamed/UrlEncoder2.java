/*
 * Percent-encodes and decodes a range of a string for URLs, writing into an okio Buffer only once
 * a character needs changing and otherwise returning the plain substring. encode turns bit flags
 * into booleans and forwards them to encodeImpl. encodeImpl and decode first scan for the earliest
 * character that needs work, copy the untouched prefix, then rewrite the rest. isPercentEncoded
 * lets encoding keep existing %XX escapes.
 */
package unnamed;

import okhttp3.internal.Util;
import okio.Buffer;

public abstract class UrlEncoder2 {
   /**
    * Uppercase hex digits, so encoded bytes come out as %C3 rather than %c3.
    */
   public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   public static String encode(int pos, int limit, int mask, String input, String encodeSet) {
      int start;
      // Bit 1 starts at 0 and bit 2 ends at the string length. Bits 8, 16, 32 and 64 each turn off
      // one of the four flags, which are on when their bit is clear.
      if ((mask & 1) != 0) {
         start = 0;
      } else {
         start = pos;
      }

      int end;
      if ((mask & 2) != 0) {
         end = input.length();
      } else {
         end = limit;
      }

      boolean alreadyEncoded = (mask & 8) == 0;
      boolean strict = (mask & 16) == 0;
      boolean plusIsSpace = (mask & 32) == 0;
      boolean unicodeAllowed = (mask & 64) == 0;
      input.getClass();
      // Passing 128 leaves encodeImpl's own mask bits clear, so the values computed here pass
      // through unchanged.
      return encodeImpl(input, start, end, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed, 128);
   }

   /**
    * Bits 1, 2, 8 and 16 of mask override pos, limit, alreadyEncoded and strict; allowUnicode
    * stays false when bit 64 is set.
    */
   public static String encodeImpl(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int mask) {
      boolean allowUnicode = false;
      if ((mask & 1) != 0) {
         pos = 0;
      }

      if ((mask & 2) != 0) {
         limit = input.length();
      }

      if ((mask & 8) != 0) {
         alreadyEncoded = false;
      }

      if ((mask & 16) != 0) {
         strict = false;
      }

      if ((mask & 64) == 0) {
         allowUnicode = unicodeAllowed;
      }

      input.getClass();

      int index = pos;
      // A code point passes untouched when it is printable ASCII (or any non-ASCII when allowed)
      // and outside encodeSet. A '%' passes only when escapes are kept and, in strict mode, well
      // formed; a '+' passes only when plus is not a space. The first code point that fails starts
      // the rewrite.
      while (index < limit) {
         int codePoint = input.codePointAt(index);
         if (codePoint >= 32
            && codePoint != 127
            && (codePoint < 128 || allowUnicode)
            && !StringUtils.contains(encodeSet, (char)codePoint)
            && (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(index, limit, input)))
            && (codePoint != 43 || !plusIsSpace)) {
            index += Character.charCount(codePoint);
            continue;
         }

         // The prefix scanned so far is copied as is, then the loop resumes from the failing code
         // point.
         Buffer out = new Buffer();
         out.writeUtf8(input, pos, index);
         Buffer utf8Buffer = null;
         int current;
         for (; index < limit; index += Character.charCount(current)) {
            current = input.codePointAt(index);
            // tabs and line breaks are dropped from already-encoded input
            if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
               String plus = "+";
               // identity check: only the form encode set turns spaces into '+'
               if (current == 32 && encodeSet == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                  out.writeUtf8("+");
               } else if (current == 43 && plusIsSpace) {
                  if (!alreadyEncoded) {
                     plus = "%2B";
                  }

                  out.writeUtf8(plus);
               } else if (current >= 32
                  && current != 127
                  && (current < 128 || allowUnicode)
                  && !StringUtils.contains(encodeSet, (char)current)
                  && (current != 37 || alreadyEncoded && (!strict || isPercentEncoded(index, limit, input)))) {
                  out.writeUtf8CodePoint(current);
               } else {
                  // Each code point that needs escaping is written as UTF-8 to a reused scratch
                  // buffer and drained byte by byte. For example, é becomes the bytes C3 A9 and so
                  // %C3%A9.
                  if (utf8Buffer == null) {
                     utf8Buffer = new Buffer();
                  }

                  utf8Buffer.writeUtf8CodePoint(current);

                  for (byte b : utf8Buffer.readByteArray()) {
                     out.writeByte(37);
                     char[] hex = UrlEncoder2.HEX_DIGITS;
                     // The byte is masked to 0..255 before shifting, so a negative byte such as
                     // 0xC3 gives high nibble C instead of a sign-extended index.
                     out.writeByte(hex[(b & 0xff) >> 4 & 15]);
                     out.writeByte(hex[b & 15]);
                  }
               }
            }
         }

         return out.readUtf8();
      }

      return input.substring(pos, limit);
   }

   /**
    * True when the three characters from pos form %XX with two hex digits and the last one lies
    * before limit. For example, "%2F" with limit 3 is true and "%2G" is false.
    */
   public static final boolean isPercentEncoded(int pos, int limit, String input) {
      input.getClass();
      int end = pos + 2;
      return end < limit && input.charAt(pos) == '%' && Util.parseHexDigit(input.charAt(pos + 1)) != -1 && Util.parseHexDigit(input.charAt(end)) != -1;
   }

   public static String decode(int pos, String input, int limit, int mask) {
      int plusIsSpace = 0;
      if ((mask & 1) != 0) {
         pos = 0;
      }

      if ((mask & 2) != 0) {
         limit = input.length();
      }

      // Unless bit 4 is set, '+' decodes to a space; bits 1 and 2 reset pos and limit as in
      // encode.
      if ((mask & 4) == 0) {
         plusIsSpace = 1;
      }

      input.getClass();

      int index = pos;
      while (index < limit) {
         char ch = input.charAt(index);
         // When no '%' or plus-as-space '+' appears, nothing changes and the substring is returned
         // without a buffer.
         if (ch != '%' && (ch != '+' || plusIsSpace == 0)) {
            index++;
            continue;
         }

         Buffer out = new Buffer();
         out.writeUtf8(input, pos, index);

         while (index < limit) {
            int codePoint = input.codePointAt(index);
            int end;
            // A well-formed %XX writes one raw byte and skips all three characters. A '%' with too
            // few characters left or bad hex digits is copied literally.
            if (codePoint == 37 && (end = index + 2) < limit) {
               int high = Util.parseHexDigit(input.charAt(index + 1));
               int low = Util.parseHexDigit(input.charAt(end));
               if (high != -1 && low != -1) {
                  // Bytes are gathered raw and decoded as UTF-8 only at the end, so multi-byte
                  // escapes join up: "a+b%C3%A9" gives "a bé".
                  out.writeByte((high << 4) + low);
                  index = Character.charCount(codePoint) + end;
                  continue;
               }
            } else if (codePoint == 43 && plusIsSpace != 0) {
               out.writeByte(32);
               index++;
               continue;
            }

            out.writeUtf8CodePoint(codePoint);
            index += Character.charCount(codePoint);
         }

         return out.readUtf8();
      }

      return input.substring(pos, limit);
   }
}
