// Stand-in for DataStore's internal State.ReadException as the library copy names it: the read failed with b.
package unnamed

class tg3(@JvmField val b: Throwable)
