/*
 * Wraps an input connection so that content committed by an input method, such as an image, is
 * turned into a clip and offered to the EditTextTarget held by the ResponseConverter. When read
 * permission is asked for, it is obtained first and the content info is added to the extras. If
 * the target does not take the content, or the permission request fails, the call goes on to the
 * wrapped connection with its original arguments.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final ResponseConverter contentReceiver;

    public CommitContentConnection(InputConnection inputConnection, ResponseConverter contentReceiver) {
        // Passing false fixes the wrapped connection, so it cannot be swapped later through
        // setTarget.
        super(inputConnection, false);
        this.contentReceiver = contentReceiver;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        VideoCallback videoCallback;
        if (inputContentInfo == null) {
            videoCallback = null;
        } else {
            videoCallback = new VideoCallback(new SessionHolder(inputContentInfo, 6), 15);
        }
        EditTextTarget target = (EditTextTarget) this.contentReceiver.target;
        Bundle extras = bundle;
        // Bit 0 asks for read permission on the content before it is handed on.
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((SessionHolder) videoCallback.target).contentInfo).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // Without permission the content is never offered to the target; the untouched
                // call goes to the wrapped connection instead.
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo contentInfo = (InputContentInfo) ((SessionHolder) videoCallback.target).contentInfo;
            // The caller's bundle is copied, not changed, before the content info is put into it.
            Bundle permittedExtras = extras == null ? new Bundle() : new Bundle(extras);
            permittedExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
            extras = permittedExtras;
        }
        InputContentInfo contentInfo2 = (InputContentInfo) ((SessionHolder) videoCallback.target).contentInfo;
        ClipData clipData = new ClipData(contentInfo2.getDescription(), new ClipData.Item(contentInfo2.getContentUri()));
        ContentInfoBuilder builder;
        // Both builder paths set the same clip and the same source value; only the builder class
        // differs.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoBuilderApi31(clipData, 2);
        } else {
            ContentInfoBuilderCompat compatBuilder = new ContentInfoBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setLinkUri(contentInfo2.getLinkUri());
        builder.setExtras(extras);
        // A null result means the target took all of the content, so the commit is reported as
        // handled.
        if (ReceiveContentHelper.performReceiveContent(target, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
