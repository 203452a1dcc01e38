// Stand-in for media3-session's internal PlayerInfo: the player's state values in constructor order.
package unnamed;

public class PlayerSnapshot {
    public final Object[] values;

    public PlayerSnapshot(Object... values) {
        this.values = values;
    }
}
