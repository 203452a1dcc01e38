// Stand-in for the library delegate TaggedWrapper hands d(int) and g() on to: only those members.
package unnamed;

public interface uo1 {
    void d(int index);

    void g();
}
