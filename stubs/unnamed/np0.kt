// Stand-in for DataStore's internal State.Data as the library copy names it: the value (b) and its version.
package unnamed

class np0(@JvmField val b: Any?, @JvmField val version: Int)
