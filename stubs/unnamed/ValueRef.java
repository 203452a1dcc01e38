// Stand-in for the value holder a coroutine state machine copy keeps in a spilled slot (library
// code, not rebuilt): no member is called on it.
package unnamed;

public class ValueRef {
}
