// Stand-in for a library one-shot signal: only the members this code calls.
package unnamed;

public interface PendingSignal {
    void fire();
}
