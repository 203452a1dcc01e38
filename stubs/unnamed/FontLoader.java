// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: only the members this code calls.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class FontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public LoadCallback callback;
    /** The executor the font is loaded on. */
    public java.util.concurrent.Executor executor;

    public FontLoader(Context context, FontRequest request, LoadCallback callback) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.callback = callback;
    }

    /** Asks the font provider for the requested font and returns its first entry. */
    public FontsContractCompat.FontInfo fetchFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: the callback is dropped so nothing is reported twice. */
    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}
