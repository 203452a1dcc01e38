package unnamed

/**
 * Where the browser's stored data stands at start: EMPTY on the first start after an install,
 * RESTORED when data from before is there. UNSET marks a state cell that holds no value yet
 * (LruMemoryCache).
 */
enum class InitialState {
    EMPTY,
    RESTORED,
    UNSET,
}
