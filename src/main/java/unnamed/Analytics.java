/*
 * Sends app events to Firebase Analytics, with helpers that build bundles for site clicks, novel
 * imports, page turns and read starts. Most events pass through logEvent2, which also mirrors
 * "novel_" events to logcat; site clicks log straight to Firebase. Firebase calls are wrapped so
 * that any failure is swallowed. Site clicks are also queued on a background executor, and page
 * turns are appended to a probe file in app storage first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.io.CloseableKt;

public abstract class Analytics {
    /** The id later events are tagged with (the install id, set at start-up). */
    public static volatile String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void logEvent(Context context, Bundle bundle, String str) {
        logEvent2(context, bundle, str);
    }

    public static void logEvent2(Context context, Bundle bundle, String str) {
        // Only events whose names start with "novel_" are mirrored to logcat, as "name key=value
        // ...". For example, an import of epub logs "novel_import format=epub".
        if (TextUtils2.startsWith(str, "novel_", false)) {
            StringBuilder sb = new StringBuilder(str);
            if (bundle != null) {
                Set<String> setKeySet = bundle.keySet();
                if (setKeySet != null) {
                    // Keys are copied to a list before iterating. Values are appended as text, so
                    // a null value prints as "null".
                    for (String str2 : (List<String>) CollectionUtils.toList(setKeySet)) {
                        sb.append(' ');
                        sb.append(str2);
                        sb.append('=');
                        sb.append(bundle.get(str2));
                    }
                }
            }
            Log.i("NovelAnalytics", sb.toString());
        }
        try {
            // Any Throwable from Firebase is ignored, and the event is lost.
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(str, bundle);
        } catch (Throwable unused) {
        }
    }

    public static void logSiteClick(Context context, String str, String str2, Long l) {
        str.getClass();
        str2.getClass();
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
            Bundle bundle = new Bundle();
            // Title and URL are truncated to 100 characters, and site_id is added only when the id
            // is positive.
            bundle.putString("site_title", StringUtils.truncate(100, str));
            bundle.putString("site_url", StringUtils.truncate(100, str2));
            if (l != null && l.longValue() > 0) {
                bundle.putLong("site_id", l.longValue());
            }
            firebaseAnalytics.logEvent("click_site", bundle);
        } catch (Throwable unused) {
        }
        ExecutorService executor = BackgroundExecutor.executor;
        String trimmedUrl = StringUtils.trim(str2).toString();
        // The background record is queued only when the trimmed URL is non-empty or the id is
        // positive, and a non-positive id is passed as null. For example, url "  " with id 0
        // queues nothing, while url "" with id 7 queues (title, "", 7).
        if (trimmedUrl.length() != 0 || l != null && l.longValue() > 0) {
            String trimmedTitle = StringUtils.trim(str).toString();
            Long siteId = l == null || l.longValue() <= 0 ? null : l;
            BackgroundExecutor.executor.execute(new TaskDispatcher(21, trimmedTitle, trimmedUrl, siteId));
        }
    }

    public static void logNovelImport(Application application, String str) {
        application.getClass();
        str.getClass();
        Bundle bundle = new Bundle();
        // The format is truncated to 40 characters before logging.
        bundle.putString("format", StringUtils.truncate(40, str));
        logEvent2(application, bundle, "novel_import");
    }

    public static void logPageTurn(Context context, String str, String str2) {
        // The probe line gets the raw, untruncated values and is written before the Firebase
        // event.
        writeProbeFile(context, "novel_page_turn " + str + " " + str2);
        Bundle bundle = new Bundle();
        bundle.putString("direction", StringUtils.truncate(40, str));
        bundle.putString("kind", StringUtils.truncate(40, str2));
        logEvent2(context, bundle, "novel_page_turn");
    }

    public static void logReadStart(Context context, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("origin_type", StringUtils.truncate(40, str));
        logEvent2(context, bundle, "novel_read_start");
    }

    public static void writeProbeFile(Context context, String str) {
        FileOutputStream stream;
        try {
            // 32768 is Context.MODE_APPEND, so each call adds a "millis text" line instead of
            // overwriting the file.
            stream = context.getApplicationContext().openFileOutput("novel_analytics_probe.txt", 32768);
        } catch (Throwable unused) {
            // If the file cannot be opened, nothing is written and no error surfaces.
            return;
        }
        try {
            byte[] bytes = (System.currentTimeMillis() + " " + str + "\n").getBytes(TextCharsets.DEFAULT);
            stream.write(bytes);
        } catch (Throwable th) {
            // On a write failure, the stream is closed with that failure attached, and both errors
            // are discarded.
            try {
                CloseableKt.closeFinally(stream, th);
            } catch (Throwable unused) {
            }
            return;
        }
        try {
            stream.close();
        } catch (Throwable unused) {
        }
    }
}
