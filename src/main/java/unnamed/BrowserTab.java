package unnamed;

import android.graphics.Bitmap;

import java.util.UUID;

public final class BrowserTab {
    /**
     * The id is the only final field; every other field can be changed after construction.
     */
    public final String id;
    public String url;
    public String title;
    public boolean isLoading;
    public Bitmap favicon;
    public boolean isAgeGateAd;
    public boolean isDiscoverArticle;

    public BrowserTab(String id, String url, String title, boolean isLoading, Bitmap favicon,
            boolean isAgeGateAd, boolean isDiscoverArticle) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.isLoading = isLoading;
        this.favicon = favicon;
        this.isAgeGateAd = isAgeGateAd;
        this.isDiscoverArticle = isDiscoverArticle;
    }

    // Bit 0x1 generates a new id; bits 0x20 and 0x40 reset the two flags to false.
    public BrowserTab(int defaults, String id, String url, String title, boolean isAgeGateAd,
            boolean isDiscoverArticle) {
        // Example: defaults 0x21 gives a random UUID id and isAgeGateAd false, while
        // isDiscoverArticle keeps the passed value because bit 0x40 is clear; other bits have no
        // effect here.
        this((defaults & 1) != 0 ? UUID.randomUUID().toString() : id, url, title, false, null,
                (defaults & 0x20) != 0 ? false : isAgeGateAd,
                (defaults & 0x40) != 0 ? false : isDiscoverArticle);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrowserTab)) {
            return false;
        }
        BrowserTab other = (BrowserTab) o;
        // The three strings and the icon go through Checks.areEqual, while the three flags are
        // compared directly with !=.
        if (!Checks.areEqual(id, other.id)) {
            return false;
        }
        if (!Checks.areEqual(url, other.url)) {
            return false;
        }
        if (!Checks.areEqual(title, other.title)) {
            return false;
        }
        if (isLoading != other.isLoading) {
            return false;
        }
        if (!Checks.areEqual(favicon, other.favicon)) {
            return false;
        }
        if (isAgeGateAd != other.isAgeGateAd) {
            return false;
        }
        return isDiscoverArticle == other.isDiscoverArticle;
    }

    @Override
    public final int hashCode() {
        // id, url and title have hashCode called on them directly, so all three must be non-null
        // when a tab is hashed; a null favicon just adds 0.
        int result = id.hashCode();
        result = result * 31 + url.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + Boolean.hashCode(isLoading);
        result = result * 31 + (favicon == null ? 0 : favicon.hashCode());
        result = result * 31 + Boolean.hashCode(isAgeGateAd);
        // Each step multiplies the running value by 31 and adds the next field, in the same field
        // order that equals uses.
        return result * 31 + Boolean.hashCode(isDiscoverArticle);
    }

    @Override
    public final String toString() {
        return "BrowserTab(id=" + id + ", url=" + url + ", title=" + title + ", isLoading=" + isLoading
                + ", favicon=" + favicon + ", isAgeGateAd=" + isAgeGateAd + ", isDiscoverArticle="
                + isDiscoverArticle + ")";
    }
}
