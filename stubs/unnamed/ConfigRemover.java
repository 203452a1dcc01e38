// Stand-in for the CameraX task that removes extended configs from a registry: only the members this code calls.
package unnamed;

public class ConfigRemover {
    public ActivityBinding registry;
}
