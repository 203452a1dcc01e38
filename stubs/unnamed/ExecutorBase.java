// Stand-in for arch-core's TaskExecutor base class (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public abstract class ExecutorBase {
}
