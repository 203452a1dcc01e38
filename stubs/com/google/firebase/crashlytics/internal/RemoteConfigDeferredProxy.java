// Stand-in for Firebase Crashlytics' RemoteConfigDeferredProxy (Crashlytics is not served): a(...) is the callback
// that registers the listener with Remote Config once it is available; with no Remote Config here it registers nothing.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider provider) {
    }
}
