/*
 * Immutable value holding one file's download progress, as a name with bytes downloaded so far and
 * total bytes, with equality, hashing and text form built from all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LiveProgress {
    public final String fileName;
    public final long bytesDownloaded;
    public final long totalBytes;

    public LiveProgress(String fileName, long bytesDownloaded, long totalBytes) {
        this.fileName = fileName;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final int hashCode() {
        int i = this.fileName.hashCode() * 31;
        long p2 = this.bytesDownloaded;
        long p3 = this.totalBytes;
        // Folds the name hash, then bytesDownloaded, then totalBytes in that order, so equal
        // objects always give equal hashes.
        return Long.hashCode(p3) + StringConcat.combineHash(i, 31, p2);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveProgress)) {
            return false;
        }
        LiveProgress progress = (LiveProgress) other;
        // All three fields must match; the name is compared with Intrinsics.areEqual and the two
        // counts by value.
        if (!Intrinsics.areEqual(this.fileName, progress.fileName) || this.bytesDownloaded != progress.bytesDownloaded || this.totalBytes != progress.totalBytes) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "LiveProgress(fileName=" + this.fileName + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ')';
    }
}
