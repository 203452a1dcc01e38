// Stand-in for the DataStore internal state recorded for a queued update: the version it was queued against.
package unnamed

class PendingState(version: Int) : Result<Any?>(version)
