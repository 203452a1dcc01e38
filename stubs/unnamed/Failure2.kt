// Stand-in for DataStore's internal ReadException<T> state (the last read failed with exception at the given version):
// only the members this code calls.
package unnamed

class Failure2<T>(@JvmField val exception: Throwable, version: Int) : Result<T>(version)
