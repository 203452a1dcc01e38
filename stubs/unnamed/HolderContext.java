// Stand-in for the context object StateHolder requires (its class is not in the sources): StateHolder only checks it is present.
package unnamed;

public interface HolderContext {
}
