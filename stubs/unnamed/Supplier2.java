// Stand-in for Guava's Supplier under the name the decompiled code uses.
package unnamed;

public interface Supplier2 {
    Object get();
}
