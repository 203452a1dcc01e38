// Stand-in for CameraX's internal CameraX instance (its executor configuration): only the members this code calls.
package unnamed;

public class CameraXInstance {
    public final Object config;

    public CameraXInstance(Object config) {
        this.config = config;
    }
}
