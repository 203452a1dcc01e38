// Stand-in for kotlinx.coroutines' internal MutexImpl.CancellableContinuationWithOwner: only its type is used here.
package unnamed;

public class SweepingConfig {
}
