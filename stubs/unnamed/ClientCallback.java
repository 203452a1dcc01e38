// Stand-in for a camera-pipe client callback: no members are called here.
package unnamed;

public interface ClientCallback {
}
