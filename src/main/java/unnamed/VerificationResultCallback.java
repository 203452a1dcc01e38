/*
 * Handles string results of WebView JavaScript evaluation for SourceVerifyActivity, by mode. Mode
 * 0 stores the page's result under the activity's verification key and finishes it. Any other mode
 * records whether a challenge was seen and submits once one was and auto-finish is set.
 */
package unnamed;

import android.webkit.ValueCallback;

import dev.qki.browser.ui.novel.SourceVerifyActivity;

import io.legado.app.help.source.SourceVerificationHelp;
import io.legado.app.utils.EscapeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationResultCallback implements ValueCallback {
    public final int mode;
    public final SourceVerifyActivity activity;

    public VerificationResultCallback(SourceVerifyActivity sourceVerifyActivity, int mode) {
        this.mode = mode;
        this.activity = sourceVerifyActivity;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        int currentMode = this.mode;
        SourceVerifyActivity sourceVerifyActivity = this.activity;
        String value = (String) obj;
        switch (currentMode) {
            case 0:
                int flags = SourceVerifyActivity.DEFAULT_FLAGS;
                // A null result counts as empty; JSON escaping is undone and surrounding double
                // quotes trimmed, so the JSON string "abc" stores abc, and a blank result stores
                // ok.
                String trimmed = StringUtils.trimChar(EscapeUtils.INSTANCE.unescapeJson(value == null ? "" : value), '"');
                SourceVerificationHelp.INSTANCE.setResult(sourceVerifyActivity.verificationKey, StringUtils.isBlank(trimmed) ? "ok" : trimmed);
                sourceVerifyActivity.finish();
                return;
            default:
                // Only the exact text true marks a challenge; any other value submits only if a
                // challenge was seen earlier and autoFinish is set.
                if (Intrinsics.areEqual(value, "true")) {
                    sourceVerifyActivity.challengeDetected = true;
                    return;
                }
                if (sourceVerifyActivity.challengeDetected && sourceVerifyActivity.autoFinish) {
                    sourceVerifyActivity.submitResult();
                    return;
                }
                return;
        }
    }
}
