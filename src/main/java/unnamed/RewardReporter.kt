package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Reports a visited age-gate ad page to the backend for a reward (POST /api/v1/rewards/age-gate). */
object RewardReporter {
    /** The granted reward: the message to show and, when the server sends them, today's points and the chances left. */
    suspend fun report(deviceId: String, url: String): RewardResult = withContext(Dispatchers.IO) {
        val data = AdBlockUtils.postJson("/api/v1/rewards/age-gate", JSONObject().put("device_id", deviceId).put("url", url), null)
        RewardResult(
            if (data.isNull("message")) null else data.optString("message").ifEmpty { null },
            if (data.has("points") && !data.isNull("points")) data.getInt("points") else null,
            if (data.has("bonus") && !data.isNull("bonus")) data.getInt("bonus") else null,
        )
    }
}
