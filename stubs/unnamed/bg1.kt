// Stand-in for DataStore's internal State.Final as the library copy names it: the store is closed, b is why.
package unnamed

class bg1(@JvmField val b: Throwable)
