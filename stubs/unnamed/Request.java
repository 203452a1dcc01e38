// Stand-in for jsoup's HttpConnection.Request (library code, not rebuilt): only what the library copies in unnamed
// use beyond its base (the URL and headers of HttpRequestBase).
package unnamed;

public class Request extends HttpRequestBase {
}
