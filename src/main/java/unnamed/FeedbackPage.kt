package unnamed

/** One page of the device's feedback threads. */
data class FeedbackPage(val threads: List<FeedbackThread>, val total: Int)
