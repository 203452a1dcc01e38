// Stand-in for Firebase Installations (not served): registers nothing.
package com.google.firebase.installations;

public class FirebaseInstallations {
    /** Runs the pending registration or token refresh; there is no backend here, so nothing is done. */
    public static void d(FirebaseInstallations installations) {
    }
}
