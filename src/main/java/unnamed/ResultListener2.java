/*
 * Callback that receives a media source together with its refreshed media3 Timeline.
 */
package unnamed;

public interface ResultListener2 {

  void onSourceInfoRefreshed(BaseMediaSource source, androidx.media3.common.Timeline timeline);
}
