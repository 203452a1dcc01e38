// Stand-in for a library factory of new empty instances: only the members this code calls.
package unnamed;

public interface InstanceFactory {
    Object newInstance();
}
