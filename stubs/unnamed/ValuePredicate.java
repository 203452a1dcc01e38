// Stand-in for a library-internal predicate on values: only the members this code calls.
package unnamed;

public interface ValuePredicate {
    boolean test(Object value);
}
