package unnamed;

/** Hidden block-list data (Base64 entries and their XOR key, decoded by ConfigValueSupplier case 6); missing here, so written empty. */
public final class BlockList {
    public static final String encodedEntries = "";
    public static final byte[] xorKey = {};
}
