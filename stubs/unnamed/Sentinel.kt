// Stand-in for kotlinx.coroutines' internal NULL symbol used by distinctUntilChanged (library code, not rebuilt):
// marks "no value seen yet".
package unnamed

object Sentinel {
    @JvmField val UNSET: Any = NamedSymbol("NULL", 2)
}
