package unnamed;

/** One quality a track is offered in: "128k", "320k", "flac" or "flac24bit", with its size and hash when known. */
public final class TrackType {
    public final String type;
    public final String size;
    public final String hash;

    public TrackType(String type, String size, String hash) {
        this.type = type;
        this.size = size;
        this.hash = hash;
    }

    // Bit 2 leaves size null, bit 4 leaves hash null.
    public TrackType(String type, String size, int defaults) {
        this(type, (defaults & 2) != 0 ? null : size, null);
    }

    @Override
    public String toString() {
        return "TrackType(type=" + type + ", size=" + size + ", hash=" + hash + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackType)) {
            return false;
        }
        TrackType other = (TrackType) obj;
        return type.equals(other.type) && java.util.Objects.equals(size, other.size) && java.util.Objects.equals(hash, other.hash);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, size, hash);
    }
}
