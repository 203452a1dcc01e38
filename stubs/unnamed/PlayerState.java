// Stand-in for the state a RefreshTimer flags.
package unnamed;

public class PlayerState {
    public boolean refreshPending;
}
