package unnamed

/** The feedback forms are AppCompat alert dialogs. */
typealias FeedbackDialog = androidx.appcompat.app.AlertDialog
