// Stand-in for a library-internal listener entry kept by ListenerHost: only the members this code calls.
package unnamed;

public class RegisteredListener {
}
