/*
 * Tracks one session's place in a media timeline: a window index, the window sequence number it
 * was created with, and the ad period if it started on an ad. isNewer decides whether a playback
 * event lies past this place. It compares sequence numbers first, then period order, then ad group
 * and ad index. advance remaps the window index after a timeline change and reports whether the
 * session still holds.
 */
package unnamed;

public final class NavigationState {
  public final SessionTracker navigator;
  public final String key;
  public int index;
  public MediaPeriodRef item;
  public long timestampUs;
  public boolean skipped;
  public boolean finished;

  public NavigationState(
      SessionTracker navigator, String key, int index, MediaPeriodRef item) {
    this.navigator = navigator;
    this.key = key;
    this.index = index;
    // -1 marks a session created without a period; isNewer then returns false for any event that
    // has a period.
    this.timestampUs = item == null ? -1L : item.windowSequenceNumber;
    // Only ad periods are kept. For content the item stays null, and isNewer stops after the
    // sequence-number check.
    if (item != null && item.isAd()) {
      this.item = item;
    }
  }

  /**
   * Returns whether the given event refers to a later position than this state.
   */
  public boolean isNewer(PlaybackEventTime registration) {
    MediaPeriodRef updatedItem = registration.mediaPeriod;
    MediaTimeline oldTimeline = registration.timeline;
    if (updatedItem == null) {
      // An event with no period counts as newer whenever its window index differs, even if that
      // window is earlier.
      return index != registration.windowIndex;
    }
    if (timestampUs == -1L) {
      return false;
    }
    if (updatedItem.windowSequenceNumber > timestampUs) {
      return true;
    }
    if (item == null) {
      return false;
    }
    int oldAdGroupIndex = item.adGroupIndex;
    int newWindowIndex = oldTimeline.getIndexOfPeriod(updatedItem.periodUid);
    int oldWindowIndex = oldTimeline.getIndexOfPeriod(item.periodUid);
    // When sequence numbers allow, period order in the event's timeline decides. Within the same
    // period, content is newer only if its next ad group is past this ad's group or there is none
    // (-1). Ads compare by group, then by index; for example, this ad at group 1 index 0 and an
    // event at group 1 index 2 gives true.
    if (updatedItem.windowSequenceNumber < item.windowSequenceNumber || newWindowIndex < oldWindowIndex) {
      return false;
    }
    if (newWindowIndex > oldWindowIndex) {
      return true;
    }
    if (!updatedItem.isAd()) {
      int nextAdGroupIndex = updatedItem.nextAdGroupIndex;
      return nextAdGroupIndex == -1 || nextAdGroupIndex > oldAdGroupIndex;
    }
    int newAdGroupIndex = updatedItem.adGroupIndex;
    int newAdIndexInAdGroup = updatedItem.adIndexInAdGroup;
    if (newAdGroupIndex > oldAdGroupIndex) {
      return true;
    }
    if (newAdGroupIndex < oldAdGroupIndex) {
      return false;
    }
    return newAdIndexInAdGroup > item.adIndexInAdGroup;
  }

  public boolean advance(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
    int newIndex = index;
    // An index still inside the old timeline is mapped through the first of its window's periods
    // found in the new timeline. An index beyond the old timeline is kept only if the new timeline
    // has that many windows.
    if (newIndex < oldTimeline.getWindowCount()) {
      // Look for a period of the old window that still exists in the new timeline.
      TimelineWindow window = this.navigator.window;
      // The window and period objects are scratch instances owned by the navigator, and every call
      // overwrites them.
      oldTimeline.getWindow(newIndex, window);
      newIndex = -1;
      for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
        int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
        if (newPeriodIndex != -1) {
          newIndex =
              newTimeline.getPeriod(newPeriodIndex, this.navigator.period, false).windowIndex;
          break;
        }
      }
    } else if (newIndex >= newTimeline.getWindowCount()) {
      newIndex = -1;
    }
    index = newIndex;
    if (index == -1) {
      return false;
    }
    // The session survives only if its window was found and, when it holds an ad period, that
    // period still exists in the new timeline.
    return item == null || newTimeline.getIndexOfPeriod(item.periodUid) != -1;
  }
}
