package unnamed

/** One event of a streamed chat reply. */
sealed interface ChatEvent
