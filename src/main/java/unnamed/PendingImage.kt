package unnamed

/** An image picked for the next message: its local copy and its base64 data for upload. */
class PendingImage(@JvmField val path: String, @JvmField val data: String)
