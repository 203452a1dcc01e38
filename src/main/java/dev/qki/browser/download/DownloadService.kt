/*
 * Keeps a foreground notification that summarises the entries of DownloadCoordinator.completedIds
 * and stops the service once DownloadCoordinator.jobs is empty. Each start command and each tick
 * of the refresher runs update. Update first cancels any queued tick, then rebuilds the
 * notification, then either stops or queues the next tick one second later. The ticks run on the
 * companion's shared main-looper handler, and onDestroy removes the queued one.
 */
package dev.qki.browser.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import dev.qki.browser.R
import unnamed.DownloadCoordinator

/**
 * Foreground service kept while downloads run: its notification shows the live progress of
 * [DownloadCoordinator.completedIds] and it stops once no download job is left.
 */
class DownloadService : Service() {

    /**
     * One shared Runnable instance, so removeCallbacks can find and drop the tick that is already
     * queued.
     */
    private val refresher = Runnable { update() }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * A start command arriving while ticks are running restarts the cycle; it does not add a
     * second loop, because update cancels the queued tick.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        update()
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until it
        // is started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Without this, a queued tick would run update on a destroyed service.
        handler.removeCallbacks(refresher)
        super.onDestroy()
    }

    private fun update() {
        handler.removeCallbacks(refresher)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.download_notification_channel), NotificationManager.IMPORTANCE_LOW),
            )
        }
        // One snapshot of the values, so the sums, the size check and the title all read the same
        // entries.
        val live = DownloadCoordinator.completedIds.values.toList()
        val done = live.sumOf { it.bytesDownloaded }
        // The total is known only when every entry reports a positive size. For example, sizes 100
        // and 0 give -1, and so does an empty list.
        val total = if (live.isNotEmpty() && live.all { it.totalBytes > 0 }) live.sumOf { it.totalBytes } else -1L
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentTitle(
                when (live.size) {
                    // No entries yet, although jobs may still exist.
                    0 -> getString(R.string.download_notification_waiting)
                    1 -> live[0].fileName
                    else -> getString(R.string.download_notification_title, live.size)
                },
            )
            .setContentText(
                if (total > 0) {
                    // With a known total this reads like "1.2 MB / 5.0 MB"; otherwise only the
                    // downloaded amount is shown.
                    Formatter.formatShortFileSize(this, done) + " / " + Formatter.formatShortFileSize(this, total)
                } else {
                    Formatter.formatShortFileSize(this, done)
                },
            )
        if (total > 0) {
            // The fraction is scaled to 0..1000 in Long arithmetic before narrowing. For example,
            // 3 MB of 12 MB gives 250.
            builder.setProgress(1000, (done * 1000 / total).toInt(), false)
        } else {
            // If any size is unknown, an indeterminate bar is shown.
            builder.setProgress(0, 0, true)
        }
        // A service started with startForegroundService must call startForeground even when it
        // stops right after.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        // This check comes after startForeground, so the requirement above is met even on the
        // final pass.
        if (DownloadCoordinator.jobs.isEmpty()) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }
        handler.postDelayed(refresher, 1000L)
    }

    companion object {
        private const val CHANNEL_ID = "downloads"
        private const val NOTIFICATION_ID = 7301

        /**
         * Exposed as a static field and shared by every instance and by callers of mainHandler.
         */
        @JvmField
        val handler = Handler(Looper.getMainLooper())

        val mainHandler: Handler
            get() = handler
    }
}
