// Stand-in for a library callback interface of the decompiled code (one action plus the two calls TaggedWrapper hands on to its uo1 target): only the members TaggedWrapper implements.
package unnamed;

public interface kl3 {
    void a();

    void d(int index);

    void g();
}
