/*
 * Immutable row data for the welcome list: three strings fixed at construction, the icon held as a
 * string.
 */
package unnamed;

/** One welcome row's content. */
public final class WelcomeItem {
    public final String icon;
    public final String title;
    public final String subtitle;

    public WelcomeItem(String icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
