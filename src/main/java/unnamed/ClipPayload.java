package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content received by a view: its clip, source and flags. */
public interface ClipPayload {
    int getSource();

    ClipData getClipData();

    int getFlags();

    ContentInfo getContentInfo();
}
