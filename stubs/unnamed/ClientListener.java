// Stand-in for play-services' internal client collaborator type (library code, not rebuilt): only the members the
// library copies in unnamed use. No Play services connection is made.
package unnamed;

public interface ClientListener {
}
