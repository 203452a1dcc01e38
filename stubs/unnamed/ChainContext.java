// Stand-in for the context object a library's InterceptorChain hands to each step: no members are called.
package unnamed;

public class ChainContext {
}
