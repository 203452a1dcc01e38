package unnamed

/** A reply the chat screen asks the backend for. */
interface ChatRequest
