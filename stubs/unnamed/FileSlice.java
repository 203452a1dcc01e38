// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** A view of a RefCountedFile from an offset on. */
public final class FileSlice {
    public final RefCountedFile file;
    public long position;

    public FileSlice(RefCountedFile file, long offset) {
        this.file = file;
        this.position = offset;
    }
}
