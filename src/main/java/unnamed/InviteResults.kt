package unnamed

import org.json.JSONObject

/** The account sign-in (basic) and registration with an invite code (detailed) requests. */
object InviteResults {
    /** POST /api/v1/auth/login. */
    @JvmStatic
    fun basic(account: String, password: String, installId: String): InviteResult = parse(
        AdBlockUtils.postJson(
            "/api/v1/auth/login",
            JSONObject().put("email", account).put("password", password).put("install_id", installId),
            null,
        ),
    )

    /** POST /api/v1/auth/register; a blank invite code registers without an inviter. */
    @JvmStatic
    fun detailed(account: String, password: String, installId: String, inviteCode: String, deviceId: String): InviteResult = parse(
        AdBlockUtils.postJson(
            "/api/v1/auth/register",
            JSONObject().put("email", account).put("password", password).put("install_id", installId)
                .put("invite_code", inviteCode).put("device_id", deviceId),
            null,
        ),
    )

    private fun parse(data: JSONObject) = InviteResult(data.optString("token"), data.optString("email"))
}
