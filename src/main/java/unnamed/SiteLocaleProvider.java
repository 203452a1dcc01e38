package unnamed;

import android.content.Context;

import java.util.Locale;

/** The language and country of the app's first configured locale. */
public final class SiteLocaleProvider {

    public static LocaleParams getLocaleParams(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return new LocaleParams(locale.getLanguage(), locale.getCountry());
    }
}
