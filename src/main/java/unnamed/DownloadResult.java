/*
 * Immutable value holding the metadata of a download response: URL, content type, content
 * disposition, ETag, whether ranges are accepted, and total byte count. Equality compares all six
 * fields, and hashCode folds them in the same order with a multiplier of 31.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadResult {
    public final String url;
    public final String contentType;
    public final String contentDisposition;
    public final String etag;
    public final boolean acceptRanges;
    public final long totalBytes;

    public DownloadResult(final String url, final String contentType, final String contentDisposition, final String etag, final boolean acceptRanges, final long totalBytes) {
        // The URL is the only required field. A null url throws here, which lets hashCode call
        // url.hashCode without a check, while the other strings hash to 0 when null.
        url.getClass();
        this.url = url;
        this.contentType = contentType;
        this.contentDisposition = contentDisposition;
        this.etag = etag;
        this.acceptRanges = acceptRanges;
        this.totalBytes = totalBytes;
    }

    @Override
    public final String toString() {
        return "ResponseMeta(url=" + this.url + ", contentType=" + this.contentType + ", contentDisposition=" + this.contentDisposition + ", etag=" + this.etag + ", acceptRanges=" + this.acceptRanges + ", totalBytes=" + this.totalBytes + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.url.hashCode();
        result = ((((((result * 31) + (this.contentType == null ? 0 : this.contentType.hashCode())) * 31) + (this.contentDisposition == null ? 0 : this.contentDisposition.hashCode())) * 31) + (this.etag == null ? 0 : this.etag.hashCode())) * 31;

        // The boolean is folded in through DataClassSupport.combineBoolean, and Long.hashCode of
        // totalBytes is added last.
        int combined = DataClassSupport.combineBoolean(result, 31, this.acceptRanges);
        return Long.hashCode(this.totalBytes) + combined;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadResult)) return false;
        final DownloadResult downloadResult = (DownloadResult) other;
        if (!Intrinsics.areEqual(this.url,                downloadResult.url)) return false;
        if (!Intrinsics.areEqual(this.contentType,        downloadResult.contentType)) return false;
        if (!Intrinsics.areEqual(this.contentDisposition, downloadResult.contentDisposition)) return false;
        if (!Intrinsics.areEqual(this.etag,               downloadResult.etag)) return false;
        if (this.acceptRanges != downloadResult.acceptRanges) return false;
        return this.totalBytes == downloadResult.totalBytes;
    }
}
