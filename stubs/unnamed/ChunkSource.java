// Stand-in for media3's EBML element handler the Matroska reader feeds (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface ChunkSource {
}
