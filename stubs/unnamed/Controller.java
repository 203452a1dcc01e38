// Stand-in for a camera-pipe controller that client callbacks register with: only the members this code calls.
package unnamed;

public interface Controller {
    void register(ClientCallback callback);
}
