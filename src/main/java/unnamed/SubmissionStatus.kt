package unnamed

/** Review state of a submitted article: queued, fetching, published, pending_review, duplicate or a failure. */
data class SubmissionStatus(
    val status: String,
    val message: String?,
)
