package unnamed

/** An attached image as sent to the backend (base64 of the file). */
class ImagePayload(@JvmField val data: String)
