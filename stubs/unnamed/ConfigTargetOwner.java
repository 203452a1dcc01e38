// Stand-in for a CameraX config owner that forwards updates to its target: only the members this code calls.
package unnamed;

public interface ConfigTargetOwner {
    Target getTarget();

    /** Where a config update goes. */
    interface Target {
        void submit(ConfigUpdate update);
    }
}
