/*
 * Builds an Accept-Language value from at most ten of the configured locales, in their configured
 * order.
 */
package unnamed;

import android.content.Context;
import android.os.LocaleList;

/** The Accept-Language header for the app's configured locales, e.g. "zh-CN,en-US;q=0.9". */
public final class LocaleProvider {

    public static String getAcceptLanguage(Context context) {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        StringBuilder header = new StringBuilder();
        for (int i = 0; i < locales.size() && i < 10; i++) {
            if (i > 0) header.append(',');
            header.append(locales.get(i).toLanguageTag());
            // The first tag gets no weight; index 1 gets q=0.9 and index 9 gets q=0.1, and the i <
            // 10 bound keeps 10 - i above 0.
            if (i > 0) header.append(";q=0.").append(10 - i);
        }
        return header.toString();
    }
}
