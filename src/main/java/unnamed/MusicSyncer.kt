package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import dev.qki.browser.ui.music.MusicPlaybackService
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts and binds [MusicPlaybackService], forwards playback commands to it and holds the player state
 * that is exposed through [stateHolder].
 */
object MusicSyncer {

    // 私有可变状态中枢，存储底层播放的最新状态（歌曲信息、播放状态、进度、时长）
    private val _playerState = MutableStateFlow(PlaybackSnapshot())

    // 外界的 UI 层通过这个stateHolder执行具体的状态读取
    val stateHolder = ReaderStateHolder(_playerState)

    /** The first track handed to the player; set once (ByteTransformer case 18). */
    @JvmField
    val currentTrack = MutableStateFlow<PlaybackSnapshot?>(null)

    private var appContext: Context? = null
    @JvmField var service: MusicPlaybackService? = null
    private val cacheRef = AtomicReference(CompletableDeferred<MusicPlaybackService>())
    private var bound = false
    private val connection = object : ServiceConnection {
        // 服务绑定成功后的回调
        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            service = (binder as MusicPlaybackService.LocalBinder).service
            bound = true
            // The service's state becomes the player state the screen collects.
            service!!.run { coroutineScope.launch { playbackState.collect { _playerState.value = it } } }
            // Completes whichever deferred is current, so coroutines waiting in prepareQueue
            // resume with this instance.
            cacheRef.get().complete(service!!)// Serves to notify other threads that they can proceed
        }
        // 服务意外断开时的回调
        override fun onServiceDisconnected(className: ComponentName?) {
            service = null
            bound = false
        }
    }

    /** 绑定服务 */
    fun bind(context: Context) {
        appContext = context.applicationContext

        // 捷径1：如果已经绑定 和 缓存单例也有 就退出
        if (bound && service != null) return
        // 如果旧的 CompletableDeferred 已完成但服务已不在，放置新的 CompletableDeferred 等待新实例
        if (cacheRef.get().isCompleted && service == null) {// 检测异步任务是否“成功”且该回调已执行完毕,且服务单例依旧清空的
            // A completed deferred cannot be reset, so after a disconnect a fresh one makes later
            // awaits wait for the next connection.
            cacheRef.set(CompletableDeferred())
        }

        // 开始真正绑定，第三个参数 BIND_AUTO_CREATE 意味着“只要有绑定存在，系统就会自动创建服务”
        context.applicationContext.bindService(
            Intent(context, MusicPlaybackService::class.java),
            connection,
            Context.BIND_AUTO_CREATE,
        )
    }

    /**
     * 以前台服务方式启动 [MusicPlaybackService]，随后绑定它
     */
    fun startPlayback(context: Context) {
        appContext = context.applicationContext

        // 使用 startForegroundService 唤醒服务
        val intent = Intent(context, MusicPlaybackService::class.java).apply {
            action = "ensure_foreground"
        }
        context.startForegroundService(intent)

        // 唤醒后立即去绑定它，拿交互权
        bind(context)
    }

    // 从外部缓存获取已下载的文件
    fun getCachedFile(context: Context, yt: Conversation): File? {
        // 优先尝试从 service 取
        service?.let { svc ->
            // Ids matched
            if ((svc.playbackState.value.request?.let { SongUtils.dedupKey(it) } == SongUtils.dedupKey(yt))) {
                val f = svc.currentFile
                if (f != null && f.isFile && f.length() > 0L) return f
            }
            val cached = MusicAudioCache.getCachedPlayFile(svc, yt)
            if (cached != null) return cached
        }
        // 没有可用的服务结果时，用应用上下文查找缓存
        return MusicAudioCache.getCachedPlayFile(context.applicationContext, yt)
    }

    // 提供根据 Index 强行切跳歌曲的方法
    fun skipTo(i: Int) {
        appContext?.let { startPlayback(it) }// 确保绑定
        service?.let { svc ->
            if (i in svc.playlist.indices) {
                svc.currentIndex = i
                svc.seekPositionMs = 0
                svc.startOffset = 0
                svc.playJob?.cancel(null)
                svc.playJob = svc.coroutineScope.launch {
                    launchTrackWork(svc)
                }
            }
        }
    }

    // 提供快捷的播放/暂停操作
    fun togglePlayPause() {
        // The service is started only when the state says nothing is playing.
        if (!_playerState.value.isPlaying) appContext?.let { startPlayback(it) } // 全新唤醒
        service?.let { if (it.player.isPlaying) it.player.pause() else it.player.play() }
    }

    /**
     * 准备播放队列，并从 [yt] 开始播放
     *
     * ## 核心操作:
     * 1. 更新状态流，让 UI 显示新的歌曲和队列。
     * 2. startPlayback: 启动并绑定服务，配置队列，在服务的作用域中拉起新的 playJob。
     */
    suspend fun prepareQueue(originalContext: Context, yt: Conversation, youtubeSongs: List<Conversation>) {
        val context = originalContext.applicationContext
        val targetId = SongUtils.dedupKey(yt) // 计算歌曲标识
        // An empty list becomes a one-song queue of yt, so index 0 always exists.
        val playlist = if (youtubeSongs.isNotEmpty()) youtubeSongs else listOf(yt) // 保数组必须非空

        // 在 IO 线程查询是否已有缓存
        val alreadyCached = withContext(Dispatchers.IO) { MusicSyncer.getCachedFile(context, yt) != null }

        // 修改 Flow 状态以通知 UI 层
        _playerState.update {
            it.copy(
                yt,
                playlist,
                it.isPlaying,
                0L,
                0L,
                true,
                !alreadyCached,
                null,
                null
            )
        }

        startPlayback(originalContext)// 在服务端初始化环境

        // 试图获取已经运行的底层底座（服务单例），首先直接取得，如果取不到那么就履约等待
        val svc = service ?: cacheRef.get().await()

        // 队列部署
        svc.playlist = playlist

        // 快速定位起点索引
        var trackIndex = -1
        for (index in playlist.indices) { if (SongUtils.dedupKey(playlist[index]) == targetId) { trackIndex = index; break } }
        // If no song in the queue has the target id, playback starts from the first entry.
        svc.currentIndex = if (trackIndex >= 0) trackIndex else 0

        // 重置并拉起新的播放任务
        svc.seekPositionMs = 0
        svc.startOffset = 0
        // Cancel the previous job before launching, so two play jobs do not drive the same
        // service.
        svc.playJob?.cancel(null)
        svc.playJob = svc.coroutineScope.launch { launchTrackWork(svc) }
    }
}
