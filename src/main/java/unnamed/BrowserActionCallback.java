/*
 * Runs one of two actions on a link for the activity held by owner, chosen by actionType. A value
 * of 0 copies the URL to the clipboard, and any other value starts an image download. Both paths
 * return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.webkit.WebSettings;
import android.webkit.WebView;

import dev.qki.browser.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserActionCallback implements Function0 {
   public final int actionType;
   public final ActivityHolder owner;
   public final String url;

   public BrowserActionCallback(ActivityHolder owner, String url, int actionType) {
      this.actionType = actionType;
      this.owner = owner;
      this.url = url;
   }

   @Override
   public final Object invoke() {
      int action = this.actionType;
      Unit unit = Unit.INSTANCE;
      ActivityHolder sink = this.owner;
      String link;
      switch(action) {
      case 0:
         link = this.url;
         // Calling getClass() on the link throws NullPointerException for a null url before any
         // action runs.
         link.getClass();
         MainActivity activity = sink.activity;
         int flag = MainActivity.DEFAULT_FLAG;
         activity.copyToClipboard(link);
         return unit;
      default:
         link = this.url;
         link.getClass();
         MainActivity mainActivity = sink.activity;
         int defaultFlag = MainActivity.DEFAULT_FLAG;
         TabStore session = mainActivity.session;
         if(session != null) {
            String pageUrl = session.currentTab().url;
            String referer;
            if(!TextUtils2.startsWith(pageUrl, "http://", true) && !TextUtils2.startsWith(pageUrl, "https://", true)) {
               referer = null;
            } else {
               referer = pageUrl;
            }

            WebView webView = mainActivity.currentWebView();
            String userAgent;
            // When there is no current WebView or no settings, the download starts with a null
            // user agent.
            if(webView != null) {
               WebSettings settings = webView.getSettings();
               if(settings != null) {
                  userAgent = settings.getUserAgentString();
               } else {
                  userAgent = null;
               }
            } else {
               userAgent = null;
            }

            DownloadCoordinator.INSTANCE.startDownload(mainActivity, link, null, "image/*", userAgent, referer, true, false, null, 0L, false);
            return unit;
         } else {
            // An unset session throws here instead of starting a download.
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
         }
      }
   }
}
