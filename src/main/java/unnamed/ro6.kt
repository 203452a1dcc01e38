package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Binds an invite code to this install on the backend (`POST /api/v1/invite/bind`). The same
 * obfuscated name is also registered as a telemetry type in CacheHelper.configure.
 */
object ro6 {
    /** Throws ApiException when the backend refuses the binding or no base answers. */
    suspend fun submitInvite(installId: String, code: String, deviceId: String) {
        val body = JSONObject()
            .put("install_id", installId)
            .put("invite_code", code)
            .put("device_id", deviceId)
        withContext(Dispatchers.IO) { AdBlockUtils.post("/api/v1/invite/bind", body, null) }
    }
}
