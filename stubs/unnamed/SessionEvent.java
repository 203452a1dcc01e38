// Stand-in for firebase-sessions' SessionEvent (not served): only the members this code calls.
package unnamed;

public class SessionEvent {
}
