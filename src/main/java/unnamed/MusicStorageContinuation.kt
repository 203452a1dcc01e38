package unnamed

import dev.qki.browser.ui.music.MusicSettingsActivity

/** Storage work of the music settings screen: 0 empties play_cache, 1 gives (cache bytes, download bytes). */
class MusicStorageContinuation(
    private val activity: MusicSettingsActivity,
    private val caseIndex: Int,
) {
    fun run(): Any? = when (caseIndex) {
        0 -> {
            MusicAudioCache.getPlayCacheDir(activity).listFiles()?.forEach { it.deleteRecursively() }
            Unit
        }
        else -> Pair(
            MusicStorage.dirSize(MusicAudioCache.getPlayCacheDir(activity)),
            MusicStorage.dirSize(MusicAudioCache.getDownloadsDir(activity)),
        )
    }
}
