// Stand-in for Play services' OnSuccessListener interface: only the member TaggedWrapper implements.
package unnamed;

public interface q4 {
    void b(Object result);
}
