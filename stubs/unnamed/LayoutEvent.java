// Stand-in for a layout-change event value the dispatcher hands on (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class LayoutEvent {
}
