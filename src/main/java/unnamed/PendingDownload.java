package unnamed;

/** A download the confirm dialog holds until the user accepts it, possibly under another name. */
public final class PendingDownload {
    public final String url;
    public final String fileName;
    public final String mimeType;
    public final String userAgent;
    public final String contentDisposition;
    public final String referer;
    public final long contentLength;

    public PendingDownload(String url, String fileName, String mimeType, String userAgent, String contentDisposition, String referer, long contentLength) {
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.referer = referer;
        this.contentLength = contentLength;
    }
}
