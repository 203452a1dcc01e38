// Stand-in for jsoup's internal token text holder (and, where built from a URL, its UrlBuilder) as the library
// copies use it (library code, not rebuilt): only the members they call: holds one text value, empty
// when cleared; a URL given to it is handed back by build().
package unnamed;

public class SizedMemoryCache {
    public String text;
    private java.net.URL url;

    public SizedMemoryCache(int capacity, boolean flag) {
    }

    public SizedMemoryCache(java.net.URL url) {
        this.url = url;
    }

    public java.net.URL build() {
        return url;
    }

    public void clear() {
        text = null;
    }

    public void reset() {
        text = null;
    }

    public String getText() {
        return text != null ? text : "";
    }

    public String text() {
        return getText();
    }
}
