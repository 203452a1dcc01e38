// Stand-in for an owner whose controller (a WebView) is reloaded on refresh.
package unnamed;

import android.webkit.WebView;

public class RefreshOwner {
    public WebView controller;
}
