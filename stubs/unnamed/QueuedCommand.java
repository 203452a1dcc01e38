// Stand-in for media3-session's ConnectedControllersManager.AsyncCommand: only the members this code calls.
package unnamed;

public interface QueuedCommand {
    void run();
}
