// Stand-in for media3's Mp4Extractor sample-size box reader interface (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface SampleSizeSource {
    int getSize();

    int readNibble();

    int getIndex();
}
