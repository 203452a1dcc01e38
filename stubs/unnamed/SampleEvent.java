// Stand-in for an analytics sample event value the dispatcher hands on (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class SampleEvent {
}
