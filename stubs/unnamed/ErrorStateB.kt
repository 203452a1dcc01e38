// Stand-in for DataStore's internal UnInitialized state (nothing read yet; version -1): only the members this code
// calls.
package unnamed

class ErrorStateB : Result<Any?>(-1)
