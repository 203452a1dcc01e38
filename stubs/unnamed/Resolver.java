// Stand-in for kotlinx-serialization-json's Json instance (serialization-json is not served): only the members this code calls.
package unnamed;

public class Resolver {
}
