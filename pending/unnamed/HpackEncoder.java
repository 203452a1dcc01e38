/*
 * Writes HTTP/2 header blocks in HPACK form into out and keeps the encoder's dynamic table.
 * encodeHeaders drives the work: it flushes any pending table-size update, then matches each
 * header against the static and dynamic tables. It emits an indexed field, a literal stored by
 * addEntry, or a literal without indexing. encodeString and encodeInteger build the primitive
 * encodings, and addEntry with evictToSize keep tableSize within maxTableSize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class HpackEncoder {
    public boolean sizeUpdatePending;
    public int entryCount;
    public int tableSize;
    public final Buffer3 out;
    /**
     * The dynamic table is filled back to front: live entries sit in table[nextIndexPos + 1 ..
     * table.length - 1], newest at the lowest index, and nextIndexPos is the next free slot.
     */
    public HpackEntry[] table;
    public int nextIndexPos;
    public int maxTableSize;
    public int smallestSizeSeen;

    public HpackEncoder(Buffer3 buffer3) {
        out = buffer3;
        smallestSizeSeen = Integer.MAX_VALUE;
        maxTableSize = 4096;
        table = new HpackEntry[8];
        nextIndexPos = table.length - 1;
    }

    /**
     * Drops the oldest entries from the end until bytesToRecover is used up or none remain, then
     * slides the survivors toward the end and nulls the gap. Example: slots 5 to 7 hold 40 bytes
     * each and nextIndexPos is 4; asking for 50 evicts slots 7 and 6, copies slot 5 to 7 and sets
     * nextIndexPos to 6. A zero or negative request changes nothing.
     */
    public final void evictToSize(int bytesToRecover) {
        int evicted = 0;
        if (bytesToRecover > 0) {
            int end = table.length;
            while (true) {
                int j = end - 1;
                if (j < nextIndexPos || bytesToRecover <= 0) {
                    System.arraycopy(table, nextIndexPos + 1, table, evicted + nextIndexPos + 1, entryCount);
                    Arrays.fill(table, nextIndexPos + 1, (nextIndexPos + 1) + evicted, (Object) null);
                    nextIndexPos += evicted;
                    return;
                } else {
                    bytesToRecover -= table[j].size;
                    tableSize -= table[j].size;
                    entryCount--;
                    end = j;
                    evicted++;
                }
            }
        }
    }

    /**
     * An entry larger than maxTableSize can never fit, so the whole table is emptied and the entry
     * is not stored. Otherwise only enough old entries are evicted to keep the total within
     * maxTableSize.
     */
    public final void addEntry(HpackEntry entry) {
        int size = entry.size;
        if (size > maxTableSize) {
            Arrays.fill(table, (Object) null);
            nextIndexPos = table.length - 1;
            entryCount = 0;
            tableSize = 0;
            return;
        }
        evictToSize((this.tableSize + size) - maxTableSize);
        int newCount = entryCount + 1;
        HpackEntry[] entries = table;
        // Growth happens only when every slot is taken, which means nextIndexPos is -1. Old
        // entries move to the upper half of an array twice as long, so the free slot becomes old
        // length - 1, for example 7 when growing from 8 to 16.
        if (newCount > entries.length) {
            HpackEntry[] grown = new HpackEntry[table.length * 2];
            System.arraycopy(entries, 0, grown, entries.length, entries.length);
            nextIndexPos = table.length - 1;
            entries = grown;
            table = grown;
        }
        int index = nextIndexPos;
        nextIndexPos = index - 1;
        entries[index] = entry;
        entryCount++;
        tableSize += size;
    }

    public final void encodeString(ByteString data) {
        data.getClass();
        int[] codes = HuffmanCodes.CODES;
        int length = data.d();
        long bits = 0;
        long bitCount = 0;
        int k = 0;
        for (int n = 0; n < length; n++) {
            byte[] huffmanTable = HuffmanTableHolder.TABLE;
            bitCount += HuffmanCodes.LENGTHS[data.i(n) & 255];
        }
        // Huffman is chosen only when strictly shorter: the summed code bits are rounded up to
        // bytes and compared with data.d(). For example, 61 bits makes 8 bytes, which beats a d()
        // of 10 but not one of 8.
        if (((int) ((bitCount + 7) >> 3)) < data.d()) {
            Buffer3 huffmanBuffer = new Buffer3();
            int[] codes2 = HuffmanCodes.CODES;
            int length2 = data.d();
            int pending = 0;
            while (k < length2) {
                byte symbol = data.i(k);
                byte[] huffmanTable2 = HuffmanTableHolder.TABLE;
                int code = HuffmanCodes.CODES[symbol & 255];
                byte codeLength = HuffmanCodes.LENGTHS[symbol & 255];
                bits = (bits << codeLength) | ((long) code);
                pending += codeLength;
                while (pending >= 8) {
                    pending -= 8;
                    huffmanBuffer.writeByte((int) (bits >> pending));
                }
                k++;
            }
            // Pads the last partial byte with one bits. With 3 bits pending they shift up by 5 and
            // are ORed with 255 >>> 3, which is five low ones.
            if (pending > 0) {
                huffmanBuffer.writeByte((int) ((bits << (8 - pending)) | (255L >>> pending)));
            }
            ByteString huffman = huffmanBuffer.readByteString(huffmanBuffer.size);
            encodeInteger(huffman.d(), 127, 128);
            out.write(huffman);
            return;
        }
        encodeInteger(data.d(), 127, 0);
        out.write(data);
    }

    public final void encodeHeaders(ArrayList headers) {
        int headerIndex;
        // A pending size change goes out before any header as one or two 0x20-prefixed updates:
        // first the smallest size seen, but only when it is below the maximum, then the current
        // maximum.
        if (this.sizeUpdatePending) {
            int smallest = this.smallestSizeSeen;
            if (smallest < this.maxTableSize) {
                encodeInteger(smallest, 31, 32);
            }
            this.sizeUpdatePending = false;
            this.smallestSizeSeen = Integer.MAX_VALUE;
            encodeInteger(this.maxTableSize, 31, 32);
        }
        int size = headers.size();
        for (int n = 0; n < size; n++) {
            HpackEntry entry = (HpackEntry) headers.get(n);
            ByteString name = entry.name.q();
            ByteString value = entry.value;
            Integer staticIndex = (Integer) HpackStaticTable.NAME_INDEX.get(name);
            int nameIndex;
            if (staticIndex != null) {
                nameIndex = staticIndex + 1;
                // Full name-and-value matches are checked only for static positions 2 through 7,
                // against the entry found by name and the one after it. Other static names give
                // only a name index.
                if (2 <= nameIndex && nameIndex < 8) {
                    if (Intrinsics.a(HpackStaticTable.ENTRIES[staticIndex].value, value)) {
                        headerIndex = staticIndex + 1;
                    } else if (Intrinsics.a(HpackStaticTable.ENTRIES[nameIndex].value, value)) {
                        headerIndex = staticIndex + 2;
                    } else {
                        headerIndex = -1;
                    }
                } else {
                    headerIndex = -1;
                }
            } else {
                nameIndex = -1;
                headerIndex = -1;
            }
            if (headerIndex == -1) {
                // Scans the dynamic table from newest to oldest. Its indexes continue after the
                // static table, so the newest entry is ENTRIES.length + 1. The first exact match
                // wins, and a name-only match counts only when no static name index was found.
                int j = this.nextIndexPos + 1;
                int length = this.table.length;
                while (true) {
                    if (j >= length) {
                        break;
                    }
                    HpackEntry tableEntry = this.table[j];
                    if (Intrinsics.a(tableEntry.name, name)) {
                        HpackEntry sameEntry = this.table[j];
                        if (Intrinsics.a(sameEntry.value, value)) {
                            headerIndex = (j - this.nextIndexPos) + HpackStaticTable.ENTRIES.length;
                            break;
                        } else if (nameIndex == -1) {
                            nameIndex = (j - this.nextIndexPos) + HpackStaticTable.ENTRIES.length;
                        }
                    }
                    j++;
                }
            }
            if (headerIndex != -1) {
                encodeInteger(headerIndex, 127, 128);
            } else if (nameIndex == -1) {
                out.writeByte(64);
                encodeString(name);
                encodeString(value);
                addEntry(entry);
            } else {
                ByteString prefix = HpackEntry.PREFIX;
                name.getClass();
                prefix.getClass();
                // A name that passes the l test against PREFIX is sent without indexing and never
                // stored, unless it equals SENSITIVE_NAME. Every other name match is sent with
                // indexing and added to the table.
                if (!name.l(0, prefix, prefix.d()) || Intrinsics.a(HpackEntry.SENSITIVE_NAME, name)) {
                    encodeInteger(nameIndex, 63, 64);
                    encodeString(value);
                    addEntry(entry);
                } else {
                    encodeInteger(nameIndex, 15, 0);
                    encodeString(value);
                }
            }
        }
    }

    /**
     * A value below prefixMask fits in the prefix bits. Otherwise the prefix is all ones and the
     * remainder follows in 7-bit groups, lowest first, with 128 set on all but the last. Example:
     * 1337 with mask 31 writes 31, then 154 (26 | 128), then 10.
     */
    public final void encodeInteger(int value, int prefixMask, int bits) {
        if (value < prefixMask) {
            out.writeByte(bits | value);
            return;
        }
        out.writeByte(bits | prefixMask);
        int rest = value - prefixMask;
        while (rest >= 128) {
            out.writeByte((rest & 127) | 128);
            rest >>>= 7;
        }
        out.writeByte(rest);
    }
}
