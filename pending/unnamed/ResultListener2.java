package unnamed;

public interface ResultListener2 {

  /**
   * Called with the source and its refreshed timeline.
   */
  void onSourceInfoRefreshed(SourceHandle source, SourceTimeline timeline);
}
