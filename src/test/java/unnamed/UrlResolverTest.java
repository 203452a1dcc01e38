package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlResolverTest {

    @Test
    public void urlsLoadAsTheyAreAndOtherTextIsSearched() {
        assertEquals("https://example.com", UrlResolver.resolve(" example.com ", SearchEngine.BING));
        assertEquals("http://a.b/c", UrlResolver.resolve("http://a.b/c", SearchEngine.BING));
        assertEquals("about:blank", UrlResolver.resolve("about:blank", SearchEngine.BING));
        assertEquals("https://192.168.0.1:8080/x", UrlResolver.resolve("192.168.0.1:8080/x", SearchEngine.BING));
        assertEquals("https://duckduckgo.com/?q=kotlin", UrlResolver.resolve("kotlin", SearchEngine.DUCKDUCKGO));
        // The dot alone does not make "a.b c" a URL; the space makes it a search, with the space
        // encoded as +.
        assertEquals("https://www.google.com/search?q=a.b+c", UrlResolver.resolve("a.b c", SearchEngine.GOOGLE));
    }
}
