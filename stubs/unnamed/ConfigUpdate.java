// Stand-in for a CameraX config update: no members are called here.
package unnamed;

public class ConfigUpdate {
}
