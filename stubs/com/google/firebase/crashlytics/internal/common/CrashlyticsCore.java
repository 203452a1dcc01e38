// Stand-in for Firebase Crashlytics' CrashlyticsCore (Crashlytics is not served here): records nothing.
package com.google.firebase.crashlytics.internal.common;

import java.util.Map;

public class CrashlyticsCore {
    public void setCustomKeys(Map keysAndValues) {
    }

    public void logException(Throwable throwable) {
    }

    public void logException(Throwable throwable, Map customKeys) {
    }

    public void log(String message) {
    }
}
