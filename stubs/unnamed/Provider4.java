// Stand-in for the library base class DefaultProvider extends (its origin is not in the sources; the codec
// adapter only holds the shared instance): no members are called.
package unnamed;

public abstract class Provider4 {
}
