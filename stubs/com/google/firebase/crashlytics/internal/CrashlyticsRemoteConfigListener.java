// Stand-in for Firebase Crashlytics' CrashlyticsRemoteConfigListener (Crashlytics is not served): no members are called.
package com.google.firebase.crashlytics.internal;

public class CrashlyticsRemoteConfigListener {
}
