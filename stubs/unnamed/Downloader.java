// Stand-in for okhttp's DiskLruCache (the journal-error flag its fault-hiding sink sets): only the members this code calls.
package unnamed;

public class Downloader {
    public boolean failed;
}
