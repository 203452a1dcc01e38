package unnamed

/** Byte counts of a running download, as stored by [saveProgress]. */
class DownloadProgress(val downloadedBytes: Long, val totalBytes: Long)
