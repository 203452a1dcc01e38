// Stand-in for DataStore's internal State.UnInitialized: nothing has been read yet.
package unnamed

class UninitializedState
