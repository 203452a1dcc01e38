// Stand-in for androidx.webkit's WebViewFeatureInternal (androidx.webkit is not served): f is the user-agent form-factors feature, which no WebView here supports.
package unnamed;

public final class rw4 {
    public static final rw4 f = new rw4();

    public boolean b() {
        return false;
    }
}
