// Stand-in for firebase-sessions' FirebaseSessionsComponent (not served): only the members this code calls.
package com.google.firebase.sessions;

public interface FirebaseSessionsComponent {
    interface MainModule {
        final class Companion {
            private Companion() {
            }

            /** Encodes a session event as the event's JSON text. */
            public static String d(SessionDataSerializer serializer, Object event) {
                return String.valueOf(event);
            }
        }
    }
}
