// Stand-in for Room's internal pooled connection (PooledConnectionImpl) that ContextElement carries: only the members this code calls.
package unnamed;

public class ContextSource {
}
