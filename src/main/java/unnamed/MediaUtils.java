/*
 * Formats playback times and rates for the fullscreen video overlay and moves the page's video
 * through scripts. formatTime and formatRate build labels. toJsNumber turns a double into a number
 * literal that can be placed in script source; seekWebVideo builds a script with it and hands it
 * to runScript, which evaluates it in the WebView.
 */
package unnamed;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.math.BigDecimal;
import java.util.Locale;

/** Helpers of the fullscreen video overlay: time and rate labels, and scripts run on the page. */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** 75.4 s gives "1:15", 3725 s gives "1:02:05". */
    public static String formatTime(double seconds) {
        // NaN and negative values show as 0:00; fractions are cut off, not rounded, so 59.9 s
        // shows 0:59.
        long total = Double.isNaN(seconds) || seconds < 0 ? 0L : (long) seconds;
        long h = total / 3600L;
        // For 3725 s: 3725 % 3600 = 125, so m = 2, and s = 3725 % 60 = 5.
        long m = total % 3600L / 60L;
        long s = total % 60L;
        // Without hours the minutes are not padded: 65 s gives 1:05 and 605 s gives 10:05.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** 1.0 gives "1x", 1.25 gives "1.25x". */
    public static String formatRate(double rate) {
        // stripTrailingZeros alone would turn 10.0 into 1E+1; toPlainString writes it as 10,
        // giving "10x".
        return BigDecimal.valueOf(rate).stripTrailingZeros().toPlainString() + "x";
    }

    /** A number literal for a script; NaN and infinities become 0. */
    public static String toJsNumber(double value) {
        // toPlainString writes plain digits instead of E notation, so 1.0E10 becomes 10000000000.
        return Double.isNaN(value) || Double.isInfinite(value) ? "0" : BigDecimal.valueOf(value).toPlainString();
    }

    public static void runScript(WebView webView, String script, ValueCallback<String> callback) {
        try {
            // An exception from evaluateJavascript is logged and not rethrown, so the caller never
            // sees it fail; a null callback leaves the script's result unused.
            webView.evaluateJavascript(script, callback);
        } catch (Exception error) {
            Log.w("HtmlVideo", "evaluateJavascript 失败", error);
        }
    }

    /** Moves the page's video (chosen as the overlay's scripts choose it) to the given second. */
    public static void seekWebVideo(WebView webView, double seconds) {
        // The script looks for the video in the fullscreen element, then the document, then each
        // iframe whose document can be read. firstVideo takes the first video whose class or id
        // lacks "game" in any case, else the first video, then searches shadow roots. With no
        // video found it does nothing, and a failed currentTime set is caught.
        runScript(webView,
                "(function(){"
                + "function firstVideo(r){"
                + "if(!r)return null;"
                + "var a=r.getElementsByTagName?r.getElementsByTagName('video'):null;"
                + "if(a&&a.length){"
                + "for(var i=0;i<a.length;i++){"
                + "var v=a[i];"
                + "var k=(v.className||'')+' '+(v.id||'');"
                + "if(/game/i.test(k))continue;"
                + "return v;}"
                + "return a[0];}"
                + "try{"
                + "var all=r.querySelectorAll?r.querySelectorAll('*'):[];"
                + "for(var j=0;j<all.length;j++){"
                + "var sr=all[j].shadowRoot;"
                + "if(!sr)continue;"
                + "var sv=firstVideo(sr);"
                + "if(sv)return sv;}"
                + "}catch(e){}"
                + "return null;"
                + "}"
                + "var fs=document.fullscreenElement||document.webkitFullscreenElement||document.mozFullScreenElement,v=null;"
                + "if(fs)v=fs.tagName==='VIDEO'?fs:firstVideo(fs);"
                + "if(!v)v=firstVideo(document);"
                + "if(!v){"
                + "var f=document.getElementsByTagName('iframe');"
                + "for(var i=0;i<f.length;i++){"
                + "try{var d=f[i].contentDocument||(f[i].contentWindow&&f[i].contentWindow.document);"
                + "v=firstVideo(d);if(v)break;}catch(e){}"
                + "}"
                + "}"
                + "if(!v)return;"
                + "try{v.currentTime=" + toJsNumber(seconds) + ";}catch(e){}"
                + "})();",
                null);
    }
}
