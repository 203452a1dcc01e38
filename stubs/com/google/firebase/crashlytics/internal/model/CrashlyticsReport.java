// Stand-in for Firebase Crashlytics' CrashlyticsReport model (Crashlytics is not served): only the types this code names.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract static class Session {
        public abstract static class Event {
        }
    }
}
