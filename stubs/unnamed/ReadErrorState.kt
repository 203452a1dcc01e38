// Stand-in for DataStore's internal State.ReadException: the last read failed with error.
package unnamed

class ReadErrorState(val error: Throwable)
