// Stand-in for Play services' RemoteCall interface (the call run against a client with its completion source): only the member TaggedWrapper implements.
package unnamed;

public interface zi2 {
    void accept(Object client, Object completionSource);
}
