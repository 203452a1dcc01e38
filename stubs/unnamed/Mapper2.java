// Stand-in for the async function of a Futures.transformAsync step: only the members this code calls.
package unnamed;

public interface Mapper2 {
    Object apply(Object input);
}
