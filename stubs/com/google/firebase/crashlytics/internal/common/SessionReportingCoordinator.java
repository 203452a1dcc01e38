// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (Crashlytics is not served): records nothing.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class SessionReportingCoordinator {
    /** Writes a crash event to the report store; nothing is recorded here. */
    public void persistEvent(CrashlyticsReport.Session.Event event, EventMetadata eventMetadata, boolean isHighPriority) {
    }

    /** Completion of a report send (the callback ActionAdapter hands on to): true when the send succeeded. */
    public static boolean b(SessionReportingCoordinator coordinator, unnamed.PageData task) {
        return task.isSuccessful();
    }
}
