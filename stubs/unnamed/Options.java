// Stand-in for the options a listener handle copy is made with (library code, not rebuilt):
// only the members it reads.
package unnamed;

public class Options {
    public boolean enabled;
}
