package unnamed

/** Deletes one companion memory (ImageFileLoader case 9). */
object MemoryDeleter {
    suspend fun delete(token: String, memory: MemoryItem): Any? = ImageFileLoader(token, memory, null, 9).invokeSuspend(Unit)
}
