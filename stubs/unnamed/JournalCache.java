// Stand-in for okhttp's DiskLruCache: only the members its cleanup task reads (state flags, journal, trim and rebuild).
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;

public class JournalCache {
    public boolean initialized;
    public boolean closed;
    public boolean trimFailed;
    public boolean rebuildFailed;
    public int redundantOpCount;
    public BufferedSink journal = new Buffer();

    /** No entries are held here, so nothing is over the size limit. */
    public void trimToSize() throws IOException {
        trimFailed = false;
    }

    /** Starts a fresh journal; the redundant operations are gone. */
    public void rebuildJournal() throws IOException {
        journal = new Buffer();
        redundantOpCount = 0;
        rebuildFailed = false;
    }
}
