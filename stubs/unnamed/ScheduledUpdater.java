// Stand-in for a library-internal scheduled update callback: only the members this code calls.
package unnamed;

public interface ScheduledUpdater {
    void update();
}
