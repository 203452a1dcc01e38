// Stand-in for Dagger's DelegateFactory checks (a delegate set twice, or read before it is set): only the
// members this code calls.
package unnamed;

public final class StateErrors {
    private StateErrors() {
    }

    public static void alreadySet() {
        throw new IllegalStateException();
    }
}
