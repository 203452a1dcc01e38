// Stand-in for Firebase Crashlytics' UserMetadata (Crashlytics is not served): records nothing.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;
import java.util.Map;

public class UserMetadata {
    /** Persists the user id to the session's metadata file; nothing is recorded here. */
    public static void a(UserMetadata metadata) {
    }

    /** Persists the custom keys of a session to its metadata file; nothing is recorded here. */
    public static void c(UserMetadata metadata, String sessionId, Map keys, List rolloutsState) {
    }
}
