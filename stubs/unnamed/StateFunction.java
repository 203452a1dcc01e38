// Stand-in for the state update function media3 applies to a BackgroundThreadStateHandler state.
package unnamed;

public interface StateFunction {
    Object apply(Object state);
}
