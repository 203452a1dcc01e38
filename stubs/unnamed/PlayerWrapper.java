// Stand-in for media3-session's internal PlayerWrapper: only the members this code calls.
package unnamed;

public class PlayerWrapper {
    public PlayerCommands commands = new PlayerCommands();

    public PlayerCommands availableCommands() {
        return commands;
    }
}
