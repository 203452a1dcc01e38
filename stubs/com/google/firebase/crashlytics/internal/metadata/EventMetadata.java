// Stand-in for Firebase Crashlytics' EventMetadata (Crashlytics is not served): only the members this code calls.
package com.google.firebase.crashlytics.internal.metadata;

public class EventMetadata {
}
