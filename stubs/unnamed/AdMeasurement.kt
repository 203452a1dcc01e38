// Stand-in for androidx.privacysandbox.ads MeasurementManager (not served): registering a source records nothing here.
package unnamed

import android.net.Uri
import android.view.InputEvent

class AdMeasurement(val client: Client) {
    interface Client {
        suspend fun register(uri: Uri, event: InputEvent?)
    }
}
