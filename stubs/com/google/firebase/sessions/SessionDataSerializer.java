// Stand-in for firebase-sessions' SessionDataSerializer (firebase-sessions is not served; sessions are recorded nowhere).
package com.google.firebase.sessions;

public class SessionDataSerializer {
}
