/*
 * Computes the encoded byte size of one map entry, treated as a two-field message with the key as
 * field 1 and the value as field 2. An instance only records the key and value types in entryInfo.
 * The static computeMapEntrySize reads those types back from an entryInfo and sizes each side by
 * switching on the type's ordinal. Each side costs its tag size plus its payload size, and the key
 * total is added into every return of the value switch.
 */
package unnamed;

public final class MapEntrySizer {
    /**
     * Entry descriptor passed to computeMapEntrySize; its keyType and valueType fields are cast
     * back to WireType there, so they must hold WireType values.
     */
    public final ListenerRegistry2 entryInfo;

    public MapEntrySizer(WireType keyType, WireType valueType, MessageFactory messageFactory) {
        this.entryInfo = new ListenerRegistry2(1, keyType, valueType, messageFactory);
    }

    // Serialized size of a map entry: key field (tag 1) plus value field (tag 2).
    public static int computeMapEntrySize(ListenerRegistry2 entryInfo, Object key, Object value) {
        int keyFieldSize;
        int length;
        // The case numbers below are WireType ordinals, so reordering WireType's constants would
        // change which size rule each type gets.
        WireType keyType = (WireType) entryInfo.keyType;
        int tagSize = WireConstants.TAG_SIZE;
        // This is field 1's tag. A GROUP is framed by a start tag and an end tag, so its tag cost
        // is doubled instead of adding a length prefix.
        int keyTagSize = SizeUtils.tagSize(1);
        if (keyType == WireType.GROUP) {
            keyTagSize *= 2;
        }
        switch (keyType.ordinal()) {
            case 0:
                ((Double) key).getClass();
                keyFieldSize = 8;
                break;
            case 1:
                ((Float) key).getClass();
                keyFieldSize = 4;
                break;
            case 2:
            case 3:
                keyFieldSize = SizeUtils.varint64Size(((Long) key).longValue());
                break;
            case 4:
                // The int is sign-extended to long first, so negative values are sized as full
                // 64-bit varints rather than 32-bit ones.
                keyFieldSize = SizeUtils.varint64Size((long) ((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                keyFieldSize = 8;
                break;
            case 6:
                ((Integer) key).getClass();
                keyFieldSize = 4;
                break;
            case 7:
                ((Boolean) key).getClass();
                keyFieldSize = 1;
                break;
            case 8:
                // Strings are sized by utf8Size. A ByteSequence costs its length prefix plus its
                // bytes; for example, 300 bytes take 300 + 2 in standard base-128 varint encoding.
                if (!(key instanceof ByteSequence)) {
                    keyFieldSize = SizeUtils.utf8Size((String) key);
                    break;
                } else {
                    int size = ((ByteSequence) key).size();
                    keyFieldSize = size + SizeUtils.varint32Size(size);
                    break;
                }
            case 9:
                // No length prefix is added here, unlike case 10, which puts the varint size of
                // the message length in front of the message bytes.
                keyFieldSize = ((LiteMessage) ((MessageBase) key)).sizeOf(null);
                break;
            case 10:
                int sizeOf = ((LiteMessage) ((MessageBase) key)).sizeOf(null);
                keyFieldSize = sizeOf + SizeUtils.varint32Size(sizeOf);
                break;
            case 11:
                // Bytes may arrive as a raw byte[] or as a ByteSequence; both are sized as length
                // prefix plus content.
                if (!(key instanceof ByteSequence)) {
                    length = ((byte[]) key).length;
                } else {
                    length = ((ByteSequence) key).size();
                }
                keyFieldSize = length + SizeUtils.varint32Size(length);
                break;
            case 12:
                // The raw int goes to varint32Size, unlike case 13, which sign-extends it to long
                // first.
                keyFieldSize = SizeUtils.varint32Size(((Integer) key).intValue());
                break;
            case 13:
                keyFieldSize = SizeUtils.varint64Size((long) ((Integer) key).intValue());
                break;
            case 14:
                ((Integer) key).getClass();
                keyFieldSize = 4;
                break;
            case 15:
                ((Long) key).getClass();
                keyFieldSize = 8;
                break;
            case 16:
                int intValue = ((Integer) key).intValue();
                // The ZigZag mapping keeps small negatives short. For -1, (-1 >> 31) is -1 and (-1
                // << 1) is -2, and -1 ^ -2 gives 1. For 1, the result is 2.
                keyFieldSize = SizeUtils.varint32Size((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) key).longValue();
                // This is the same ZigZag mapping on 64 bits; the arithmetic shift by 63 spreads
                // the sign bit.
                keyFieldSize = SizeUtils.varint64Size((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                // This branch is unreachable for any declared WireType; 0 is returned only if fail
                // returns.
                LogUtils2.fail("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        // Worked total in standard encoding: a case 4 key of 150 costs a 1-byte tag plus a 2-byte
        // varint, so keySize is 3. A case 7 value of true then adds 1 + 1, and the method returns
        // 5.
        int keySize = keyTagSize + keyFieldSize;
        WireType valueType = (WireType) entryInfo.valueType;
        // The value side mirrors the key rules with field number 2, but each branch returns its
        // total directly with keySize added.
        int valueTagSize = SizeUtils.tagSize(2);
        if (valueType == WireType.GROUP) {
            valueTagSize *= 2;
        }
        switch (valueType.ordinal()) {
            case 0:
                ((Double) value).getClass();
                return valueTagSize + 8 + keySize;
            case 1:
                ((Float) value).getClass();
                return valueTagSize + 4 + keySize;
            case 2:
            case 3:
                return valueTagSize + SizeUtils.varint64Size(((Long) value).longValue()) + keySize;
            case 4:
                return valueTagSize + SizeUtils.varint64Size((long) ((Integer) value).intValue()) + keySize;
            case 5:
                ((Long) value).getClass();
                return valueTagSize + 8 + keySize;
            case 6:
                ((Integer) value).getClass();
                return valueTagSize + 4 + keySize;
            case 7:
                ((Boolean) value).getClass();
                return valueTagSize + 1 + keySize;
            case 8:
                if (!(value instanceof ByteSequence)) {
                    return valueTagSize + SizeUtils.utf8Size((String) value) + keySize;
                }
                int size = ((ByteSequence) value).size();
                return valueTagSize + size + SizeUtils.varint32Size(size) + keySize;
            case 9:
                return valueTagSize + ((LiteMessage) ((MessageBase) value)).sizeOf(null) + keySize;
            case 10:
                int sizeOf = ((LiteMessage) ((MessageBase) value)).sizeOf(null);
                return valueTagSize + sizeOf + SizeUtils.varint32Size(sizeOf) + keySize;
            case 11:
                if (!(value instanceof ByteSequence)) {
                    int arrayLength = ((byte[]) value).length;
                    return valueTagSize + arrayLength + SizeUtils.varint32Size(arrayLength) + keySize;
                }
                int byteCount = ((ByteSequence) value).size();
                return valueTagSize + byteCount + SizeUtils.varint32Size(byteCount) + keySize;
            case 12:
                return valueTagSize + SizeUtils.varint32Size(((Integer) value).intValue()) + keySize;
            case 13:
                return valueTagSize + SizeUtils.varint64Size((long) ((Integer) value).intValue()) + keySize;
            case 14:
                ((Integer) value).getClass();
                return valueTagSize + 4 + keySize;
            case 15:
                ((Long) value).getClass();
                return valueTagSize + 8 + keySize;
            case 16:
                int intValue = ((Integer) value).intValue();
                return valueTagSize + SizeUtils.varint32Size((intValue >> 31) ^ (intValue << 1)) + keySize;
            case 17:
                long longValue = ((Long) value).longValue();
                return valueTagSize + SizeUtils.varint64Size((longValue >> 63) ^ (longValue << 1)) + keySize;
            default:
                LogUtils2.fail("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
    }
}
