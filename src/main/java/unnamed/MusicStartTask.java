/*
 * Runnable that, when run, calls startPlayback(true, delayMs) on the given MusicActivity with the
 * delay stored at construction.
 */
package unnamed;

import dev.qki.browser.ui.music.MusicActivity;

public final class MusicStartTask implements Runnable {
   public final MusicActivity activity;
   public final long delayMs;

   public MusicStartTask(MusicActivity activity, long delayMs) {
      this.activity = activity;
      this.delayMs = delayMs;
   }

   @Override
   public final void run() {
      int classInit = MusicActivity.classInitTrigger;
      this.activity.startPlayback(true, this.delayMs);
   }
}
