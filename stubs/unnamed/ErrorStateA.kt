// Stand-in for DataStore's internal Final state (the store is closed; set at the highest version): only the
// members this code calls.
package unnamed

class ErrorStateA : Result<Any?>(Int.MAX_VALUE)
