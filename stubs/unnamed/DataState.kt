// Stand-in for DataStore's internal State.Data: the current value and its version.
package unnamed

class DataState(val value: Any?, val version: Int)
