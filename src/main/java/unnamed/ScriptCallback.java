package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONTokener;

import dev.qki.browser.MainActivity;
import kotlin.jvm.functions.Function1;

/**
 * Receives the result of WebView.evaluateJavascript. Kind 0: target is the WebView, and the page's
 * selected text is searched for. Kind 1: the raw result is handed to target (a Function1), if any.
 */
public final class ScriptCallback implements ValueCallback<String> {
    public final Object target;
    public final int kind;

    public ScriptCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(String value) {
        switch (kind) {
            case 0: {
                String text = "";
                // The script returns a JSON string literal.
                try {
                    Object decoded = value == null ? null : new JSONTokener(value).nextValue();
                    if (decoded instanceof String) text = ((String) decoded).trim();
                } catch (Exception ignored) {
                }
                if (text.isEmpty()) return;
                Context context = ((WebView) target).getContext();
                while (context instanceof ContextWrapper && !(context instanceof MainActivity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof MainActivity) {
                    ((MainActivity) context).onSearchSubmit(text);
                }
                return;
            }
            default:
                if (target != null) {
                    ((Function1) target).invoke(value);
                }
        }
    }
}
