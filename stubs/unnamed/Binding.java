// Stand-in for the owner a library's Node is bound to: no members are called.
package unnamed;

public interface Binding {
}
