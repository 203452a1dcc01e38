package dev.qki.browser.ui.music

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import unnamed.ChainedFunction
import unnamed.Conversation
import unnamed.MusicAudioCache
import unnamed.MusicRepository
import unnamed.MusicSyncer
import unnamed.PlaybackListener
import unnamed.PlaybackSnapshot
import unnamed.RepeatMode
import unnamed.SongUtils
import unnamed.handlePlaybackUpdate

/** Plays the music queue in the foreground; MusicSyncer starts, binds and drives it. */
class MusicPlaybackService : Service() {

    inner class LocalBinder : Binder() {
        val service: MusicPlaybackService
            get() = this@MusicPlaybackService
    }

    private val binder = LocalBinder()

    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val playbackState = MutableStateFlow(PlaybackSnapshot())

    lateinit var player: ExoPlayer
        private set

    @JvmField
    var playlist: List<Conversation> = emptyList()

    @JvmField
    var currentIndex = 0

    /** Retries after a player error for the current track. */
    @JvmField
    var seekPositionMs = 0

    /** Retries after a failed duration check for the current track. */
    @JvmField
    var startOffset = 0

    @JvmField
    var playJob: Job? = null

    /** The progress ticker (CoroutineBlock kind 4); runs while the player plays. */
    @JvmField
    var pendingJob: Job? = null

    /** What PlaybackListener does when a track ends. */
    @JvmField
    var repeatMode = RepeatMode.ALL

    /** Carried into every new playback state (ChainedFunction). */
    @JvmField
    var playbackOptions: Any? = null

    private var equalizer: Equalizer? = null

    /** Told of every state change made by the state updater (TaskAction case 9). */
    @JvmField
    var stateListener: unnamed.ByteTransformer? = null

    /** Runs while playback is stopped; cancelled once the player plays. */
    @JvmField
    var prepareJob: Job? = null

    fun isPlaybackActive(): Boolean = player.isPlaying

    /** Runs [action] on the player (callers are on the main thread, the player's looper). */
    fun withPlayer(action: (ExoPlayer) -> Unit) = action(player)

    fun cancelPrepare() {
        prepareJob?.cancel()
        prepareJob = null
    }

    @JvmField
    var currentFile: File? = null

    /** Counts the play requests; a cover found late applies only to the request it was looked up for. */
    @JvmField
    var requestToken = 0

    /** Whether the current file is a kept download rather than a play-cache file. */
    @JvmField
    var isLocalPlayback = false

    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Applies [update] to [playbackState] on the main thread (the updater is TaskAction case 9). */
    fun runOnMainThread(update: Function1<Any?, Any?>) {
        val action = unnamed.TaskAction(this, update, 9)
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) action.invoke() else mainHandler.post { action.invoke() }
    }

    private val repository by lazy { MusicRepository(applicationContext) }

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        player.addListener(PlaybackListener(this, player))
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "ensure_foreground") showNotification()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        equalizer?.release()
        player.release()
        super.onDestroy()
    }

    fun buildNotification(track: Conversation?): Notification {
        val manager = getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Music", NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(track?.name ?: "Music")
            .setContentText(track?.singer)
            .setOngoing(true)
            .build()
    }

    /** Puts the service in the foreground with the notification of the current track. */
    fun showNotification() {
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(playbackState.value.request),
            if (Build.VERSION.SDK_INT >= 29) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0)
    }

    /** Replaces the shown notification with one for [track]. */
    fun refreshNotification(track: Conversation?) {
        getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, buildNotification(track))
    }

    /** Goes on to the next queue entry (after the last, the first) and plays it; [force] re-resolves its file. */
    fun advanceTrack(force: Boolean) {
        if (playlist.isEmpty()) return
        currentIndex = (currentIndex + 1) % playlist.size
        seekPositionMs = 0
        startOffset = 0
        playJob?.cancel()
        playJob = coroutineScope.launch { playCurrentTrack(force) }
    }

    /** Moves the equalizer onto the player's new audio session; its bands keep the device defaults. */
    fun applyEqualizer(audioSessionId: Int) {
        equalizer?.release()
        equalizer = null
        if (audioSessionId == C.AUDIO_SESSION_ID_UNSET) return
        // A device without the effect throws; playback goes on without it.
        equalizer = try {
            Equalizer(0, audioSessionId).apply { enabled = true }
        } catch (e: RuntimeException) {
            null
        }
    }

    /** A local file for the track: cache, download record or a fresh download. */
    suspend fun resolvePlayUrl(track: Conversation, force: Boolean): File {
        // Without force the file already playing for this track is reused.
        val current = currentFile
        if (!force && current != null && current.isFile &&
            withContext(Dispatchers.Main) { player.currentMediaItem?.mediaId } == SongUtils.dedupKey(track)) {
            return current
        }
        return MusicAudioCache.resolvePlayableFile(applicationContext, repository, track, null)
            ?: throw IllegalStateException("no playable file for ${track.name}")
    }

    /** Resolves the current queue entry to a file and starts the player on it. */
    suspend fun playCurrentTrack(force: Boolean) {
        val track = playlist.getOrNull(currentIndex) ?: return
        val token = ++requestToken
        // Loading shows only while the file is still to be fetched, as MusicSyncer.prepareQueue does.
        val cached = withContext(Dispatchers.IO) { MusicSyncer.getCachedFile(this@MusicPlaybackService, track) != null }
        runOnMainThread(ChainedFunction(cached, this, track))
        val options = playbackState.value.options
        val file = try {
            withContext(Dispatchers.IO) { resolvePlayUrl(track, force) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            playbackState.value = PlaybackSnapshot(track, playlist, currentIndex, false, 0L, 0L, false, false,
                e.message ?: e.toString(), options)
            return
        }
        currentFile = file
        setMediaSource(track, file, false)
        player.prepare()
        player.play()
        playbackState.value = PlaybackSnapshot(track, playlist, currentIndex, true, 0L, player.duration.coerceAtLeast(0L),
            false, false, null, options)
        coroutineScope.launch { handlePlaybackUpdate(token, track, file) }
    }

    /** Gives the player [file] as [track]'s item; with [replace] the current item is swapped in place (same file). */
    fun setMediaSource(track: Conversation, file: File, replace: Boolean) {
        val item = MediaItem.Builder().setMediaId(SongUtils.dedupKey(track)).setUri(Uri.fromFile(file)).build()
        if (replace) player.replaceMediaItem(player.currentMediaItemIndex, item) else player.setMediaItem(item)
    }

    companion object {
        private const val CHANNEL_ID = "music_playback"
        private const val NOTIFICATION_ID = 0x6d75

        /** Read (value unused) by the playback-error state update, ActionLambda case 14. */
        @JvmField
        val retryableHttpCodes: MutableSet<Int> = LinkedHashSet()
    }
}
