// Stand-in for DataStore's internal State.Final: the store is closed.
package unnamed

class FinalState(val error: Throwable?)
