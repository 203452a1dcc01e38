// Stand-in for media3's Metadata.Entry (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface MetadataEntry {
}
