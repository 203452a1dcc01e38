// Stand-in for the coroutine library's internal lock object (LruMemoryCache kind 20's payload; a job slot elsewhere).
package unnamed;

public class SyncLock {
}
