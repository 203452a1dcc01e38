// Stand-in for media3-session's internal MediaSessionStub: only the members this code calls.
package unnamed;

public class SessionStub {
    public final ControllerRegistry controllers = new ControllerRegistry();
    /** Controllers whose connection request is still being handled. */
    public final java.util.Set<KeyEventInfo> pendingControllers = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** The command layout a controller is given: the session's layout as is. */
    public CommandList filterCommands(CommandList layout) {
        CommandList filtered = new CommandList();
        if (layout != null) {
            filtered.addAll(layout);
        }
        return filtered;
    }
}
