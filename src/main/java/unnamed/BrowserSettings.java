/*
 * Holds one immutable snapshot of browser options together with the preference keys they are
 * stored under. Snapshots are built directly, through a constructor whose bitmask swaps chosen
 * arguments for defaults, or by copy, which starts from an existing snapshot and overrides chosen
 * fields. equals, hashCode and toString all work over the same nine fields, so two snapshots built
 * from equal values compare equal and hash alike.
 */
package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * A data class that contains settings about a browser.
 */
public final class BrowserSettings {

    // Keys of the stored settings, read by SettingsRepository.settingsFlow: REQUEST_URL holds
    // desktopUserAgent and PORTRAIT_MODE loadsImages; the whitelist is PreferenceKeys.ENABLED_FILTER_LISTS
    // and the dark mode PreferenceKeys.DARK_MODE.
    public static final Preferences.Key<Boolean> JAVASCRIPT = PreferencesKeys.booleanKey("javascript_enabled");
    public static final Preferences.Key<String> SEARCH_ENGINE = PreferencesKeys.stringKey("search_engine");
    public static final Preferences.Key<Boolean> ADBLOCK = PreferencesKeys.booleanKey("ad_block_enabled");
    public static final Preferences.Key<Boolean> DEBUGGING = PreferencesKeys.booleanKey("web_contents_debugging");
    public static final Preferences.Key<Boolean> REQUEST_URL = PreferencesKeys.booleanKey("desktop_user_agent");
    public static final Preferences.Key<Boolean> PORTRAIT_MODE = PreferencesKeys.booleanKey("loads_images");

    public final boolean javaScriptEnabled;

    public final boolean desktopUserAgent;

    public final SearchEngine searchEngine;

    public final DarkMode darkMode;

    public final boolean adBlockEnabled;

    /**
     * Compared by content in equals, unlike searchEngine and darkMode, which are compared by
     * reference.
     */
    public final Set<String> adBlockSiteWhitelist;

    public final boolean loadsImages;

    /**
     * The mask constructor always sets this to 100, since it takes no zoom argument; only the
     * primary constructor and copy set other values.
     */
    public final int textZoom;

    public final boolean webContentsDebuggingEnabled;


    public BrowserSettings(boolean javaScriptEnabled, boolean desktopUserAgent, SearchEngine searchEngine, DarkMode darkMode,
            boolean adBlockEnabled, Set adBlockSiteWhitelist, boolean loadsImages,
            int textZoom, boolean webContentsDebuggingEnabled) {
        // Each getClass call throws NullPointerException on a null argument, so a built instance
        // never holds null in searchEngine, darkMode or the whitelist.
        searchEngine.getClass();
        darkMode.getClass();
        adBlockSiteWhitelist.getClass();
        this.javaScriptEnabled = javaScriptEnabled;
        this.desktopUserAgent = desktopUserAgent;
        this.searchEngine = searchEngine;
        this.darkMode = darkMode;
        this.adBlockEnabled = adBlockEnabled;
        this.adBlockSiteWhitelist = adBlockSiteWhitelist;
        this.loadsImages = loadsImages;
        this.textZoom = textZoom;
        this.webContentsDebuggingEnabled = webContentsDebuggingEnabled;
    }

    public BrowserSettings(boolean javaScriptEnabled, boolean desktopUserAgent, SearchEngine searchEngine, DarkMode darkMode,
                           boolean adBlockEnabled, Set adBlockSiteWhitelist, boolean loadsImages,
                           boolean webContentsDebuggingEnabled, int mask) {
        // Each set bit replaces its argument with a default: 1 JavaScript on, 2 desktop agent off,
        // 4 BING, 8 FOLLOW_SYSTEM, 16 ad block on, 32 SortOrder.EMPTY whitelist, 64 images on, 256
        // debugging off. Bit 128 is not read and textZoom is always 100. For example mask 0 keeps
        // every argument, and mask 511 (all nine bits) yields the full default set.
        this(
                (mask & 1) != 0 ? true : javaScriptEnabled,
                (mask & 2) != 0 ? false : desktopUserAgent,
                (mask & 4) != 0 ? SearchEngine.BING : searchEngine,
                (mask & 8) != 0 ? DarkMode.FOLLOW_SYSTEM : darkMode,
                (mask & 16) != 0 ? true : adBlockEnabled,
                (mask & 32) != 0 ? SortOrder.EMPTY : adBlockSiteWhitelist,
                (mask & 64) != 0 ? true : loadsImages,
                100,
                (mask & 256) != 0 ? false : webContentsDebuggingEnabled);
    }


    /**
     * The mask sense is the reverse of the constructor's: a set bit keeps the field from settings,
     * a clear bit takes the argument. Bits 1 through 128 cover javaScriptEnabled through textZoom;
     * for example mask 251 (every bit but 4) keeps everything except the search engine, which
     * comes from the argument.
     */
    public static BrowserSettings copy(BrowserSettings settings,
            boolean javaScriptEnabled, boolean desktopUserAgent,
            SearchEngine searchEngine, DarkMode darkMode,
            boolean adBlockEnabled, Set adBlockSiteWhitelist, boolean loadsImages,
            int textZoom, int mask) {
        boolean newJavaScriptEnabled = (mask & 1) != 0 ? settings.javaScriptEnabled : javaScriptEnabled;
        boolean isDesktop = (mask & 2) != 0 ? settings.desktopUserAgent : desktopUserAgent;
        SearchEngine newSearchEngine = (mask & 4) != 0 ? settings.searchEngine : searchEngine;
        DarkMode newDarkMode = (mask & 8) != 0 ? settings.darkMode : darkMode;
        boolean newAdBlockEnabled = (mask & 16) != 0 ? settings.adBlockEnabled : adBlockEnabled;
        Set newWhitelist = (mask & 32) != 0 ? settings.adBlockSiteWhitelist : adBlockSiteWhitelist;
        boolean newLoadsImages = (mask & 64) != 0 ? settings.loadsImages : loadsImages;
        int newTextZoom = (mask & 128) != 0 ? settings.textZoom : textZoom;
        // No parameter or bit covers debugging, so a copy always keeps the value from settings.
        boolean debuggingEnabled = settings.webContentsDebuggingEnabled;
        // These checks throw NullPointerException if the chosen engine, dark mode or whitelist is
        // null; settings itself was already dereferenced by the reads above.
        settings.getClass();
        newSearchEngine.getClass();
        newDarkMode.getClass();
        newWhitelist.getClass();
        return new BrowserSettings(newJavaScriptEnabled, isDesktop, newSearchEngine, newDarkMode,
                newAdBlockEnabled,
                newWhitelist,
                newLoadsImages,
                newTextZoom,
                debuggingEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowserSettings)) {
            return false;
        }
        BrowserSettings that = (BrowserSettings) other;
        if (this.javaScriptEnabled != that.javaScriptEnabled) {
            return false;
        }
        if (this.desktopUserAgent != that.desktopUserAgent) {
            return false;
        }
        // searchEngine and darkMode are compared with !=, that is by reference, while the
        // whitelist below needs a content comparison.
        if (this.searchEngine != that.searchEngine) {
            return false;
        }
        if (this.darkMode != that.darkMode) {
            return false;
        }
        if (this.adBlockEnabled != that.adBlockEnabled) {
            return false;
        }
        // Intrinsics.areEqual calls equals when the left side is non-null, so two distinct sets
        // with the same entries match.
        if (!Intrinsics.areEqual(this.adBlockSiteWhitelist, that.adBlockSiteWhitelist)) {
            return false;
        }
        if (this.loadsImages != that.loadsImages) {
            return false;
        }
        if (this.textZoom != that.textZoom) {
            return false;
        }
        if (this.webContentsDebuggingEnabled != that.webContentsDebuggingEnabled) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        // Every field that equals compares feeds in: the chain starts from javaScriptEnabled times
        // 31, passes each running value with multiplier 31 through the CodeUtils helpers in
        // declaration order, and adds the debugging flag's hash last.
        return Boolean.hashCode(this.webContentsDebuggingEnabled) +
                CodeUtils.hashInt(this.textZoom, CodeUtils.hashBoolean((this.adBlockSiteWhitelist.hashCode() + CodeUtils.hashBoolean((this.darkMode.hashCode() + ((this.searchEngine.hashCode() + CodeUtils.hashBoolean((Boolean.hashCode(
                        this.javaScriptEnabled) * 31), 31, this.desktopUserAgent)) * 31)) * 31, 31, this.adBlockEnabled)) * 31, 31, this.loadsImages), 31);
    }
    @Override
    public final String toString() {
        // Fields appear in declaration order as name=value pairs; the last value and the closing
        // ")" are handed to StringConcat.finishWithBoolean to finish the string.
        StringBuilder builder = new StringBuilder("BrowserSettings(javaScriptEnabled=");
        builder.append(this.javaScriptEnabled);
        builder.append(", desktopUserAgent=");
        builder.append(this.desktopUserAgent);
        builder.append(", searchEngine=");
        builder.append(this.searchEngine);
        builder.append(", darkMode=");
        builder.append(this.darkMode);
        builder.append(", adBlockEnabled=");
        builder.append(this.adBlockEnabled);
        builder.append(", adBlockSiteWhitelist=");
        builder.append(this.adBlockSiteWhitelist);
        builder.append(", loadsImages=");
        builder.append(this.loadsImages);
        builder.append(", textZoom=");
        builder.append(this.textZoom);
        builder.append(", webContentsDebuggingEnabled=");
        return StringConcat.finishWithBoolean(")", builder, this.webContentsDebuggingEnabled);
    }
}
