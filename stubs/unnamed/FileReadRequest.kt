// Stand-in for DataStore's internal FileReadScope (the store's file and the serializer that reads it): only the
// members this code calls.
package unnamed

import androidx.datastore.core.Serializer
import java.io.File

class FileReadRequest(@JvmField val path: File, @JvmField val reader: Serializer<Any?>)
