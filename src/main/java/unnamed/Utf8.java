/*
 * Static UTF-8 helpers over Java strings and byte arrays. encodedLength counts bytes without
 * writing, and encodeUtf8Into writes into a bounded array range. partialState and partialStateTwo
 * pack the bytes of an unfinished multi-byte sequence into one int, or -1 when they cannot begin
 * valid UTF-8. Unpaired surrogates raise tz5 carrying an index and the text length.
 */
package unnamed;

public abstract class Utf8 {
    public static final mh5 POOL;

    static {
        if (wy5.e && wy5.d) {
            int ignored = mi5.a;
        }
        POOL = new mh5(24);
    }

    // Packs the bytes of an incomplete trailing UTF-8 sequence into one state value, or -1 if malformed.
    public static int partialState(byte[] bytes, int index, int limit) {
        // remaining counts the bytes after the lead byte at index - 1; only 0, 1 or 2 are
        // supported.
        int remaining = limit - index;
        byte first = bytes[index - 1];
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                byte second = bytes[index];
                byte third = bytes[index + 1];
                // Bytes are signed: a lead above -12 (0xF4) or a continuation above -65 (0xBF, the
                // top of 0x80-0xBF) is rejected.
                if (first > -12 || second > -65 || third > -65) {
                    return -1;
                }
                return (second << 8) ^ first ^ (third << 16);
            }
            return partialStateTwo(first, bytes[index]);
        }
        if (first > -12) {
            return -1;
        }
        return first;
    }

    // Writes the UTF-8 form of the text into bytes starting at offset and returns the end position.
    public static int encodeUtf8Into(String text, byte[] bytes, int offset, int size) {
        int length = text.length();
        int limit = offset + size;
        int index = 0;
        while (index < length && index + offset < limit) {
            char c = text.charAt(index);
            if (c >= 128) {
                break;
            }
            bytes[offset + index] = (byte) c;
            index++;
        }
        if (index == length) {
            return offset + length;
        }
        int pos = offset + index;
        while (index < length) {
            char c2 = text.charAt(index);
            if (c2 >= 128 || pos >= limit) {
                // Chars below 2048 with at least two bytes left take the two-byte path; an ASCII
                // char with no room left also lands here and ends in the
                // ArrayIndexOutOfBoundsException below.
                if (c2 >= 2048 || pos > limit - 2) {
                    if ((c2 < 55296 || c2 > 57343) && pos <= limit - 3) {
                        // '\f' is 12 and '?' is 63, and the byte cast keeps only the low eight
                        // bits, so 480 supplies 0xE0; U+20AC becomes E2 82 AC.
                        bytes[pos] = (byte) ((c2 >>> '\f') | 480);
                        bytes[pos + 1] = (byte) (((c2 >>> 6) & 63) | 128);
                        bytes[pos + 2] = (byte) ((c2 & '?') | 128);
                        pos += 3;
                    } else {
                        // A surrogate with room for four bytes: a valid pair becomes one four-byte
                        // code point, otherwise tz5 is thrown.
                        if (pos <= limit - 4) {
                            int next = index + 1;
                            if (next != text.length()) {
                                char low = text.charAt(next);
                                if (Character.isSurrogatePair(c2, low)) {
                                    int codePoint = Character.toCodePoint(c2, low);
                                    bytes[pos] = (byte) ((codePoint >>> 18) | 240);
                                    bytes[pos + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                                    bytes[pos + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                                    bytes[pos + 3] = (byte) ((codePoint & 63) | 128);
                                    pos += 4;
                                    // Skip past the low surrogate as well.
                                    index = next + 1;
                                    continue;
                                } else {
                                    index = next;
                                }
                            }
                            throw new tz5(index - 1, length);
                        }
                        // Short on space: an unpaired surrogate still reports tz5, and any other
                        // char gets the out-of-bounds error naming the char and the position.
                        if (c2 >= 55296 && c2 <= 57343) {
                            int following = index + 1;
                            if (following == text.length() || !Character.isSurrogatePair(c2, text.charAt(following))) {
                                throw new tz5(index, length);
                            }
                        }
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c2 + " at index " + pos);
                    }
                } else {
                    // 960 supplies 0xC0 after the byte cast, e.g. U+00E9 becomes C3 A9.
                    bytes[pos] = (byte) ((c2 >>> 6) | 960);
                    bytes[pos + 1] = (byte) ((c2 & '?') | 128);
                    pos += 2;
                }
            } else {
                bytes[pos] = (byte) c2;
                pos++;
            }
            index++;
        }
        return pos;
    }

    // Returns the number of bytes the UTF-8 form of the text takes.
    public static int encodedLength(String text) {
        int length = text.length();
        int index = 0;
        while (index < length && text.charAt(index) < 128) {
            index++;
        }
        // Starts from one byte per char and adds the extras; (127 - c) >>> 31 is 1 exactly when c
        // > 127, so "aé€" gives 3 + 1 + 2 = 6.
        int total = length;
        while (index < length) {
            char c = text.charAt(index);
            if (c < 2048) {
                total += ((127 - c) >>> 31);
                index++;
            } else {
                int fullLength = text.length();
                int extra = 0;
                while (index < fullLength) {
                    char c2 = text.charAt(index);
                    if (c2 < 2048) {
                        extra += ((127 - c2) >>> 31);
                    } else {
                        extra += 2;
                        // A valid pair counts 2 here and skips its low half, giving 4 bytes for
                        // two chars; a lone surrogate has codePointAt below 65536 and throws tz5.
                        if (c2 >= 55296 && c2 <= 57343) {
                            if (Character.codePointAt(text, index) < 65536) {
                                throw new tz5(index, fullLength);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                total += extra;
            }
        }
        // Overflow wraps total below length; adding 2^32 in the message restores the real count.
        if (total >= length) {
            return total;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (total + 4294967296L));
    }

    public static int partialStateTwo(int first, int second) {
        // The same rules as partialState, for a lead byte plus one continuation byte.
        if (first > -12 || second > -65) {
            return -1;
        }
        return (second << 8) ^ first;
    }
}
