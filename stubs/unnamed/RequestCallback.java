// Stand-in for the callback a library handler factory is opened with (see HandlerFactory): no member is called.
package unnamed;

public interface RequestCallback {
}
