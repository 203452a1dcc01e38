// Stand-in for the handle a library handler factory returns (see HandlerFactory): no member is called.
package unnamed;

public interface RequestHandle {
}
