package unnamed

/** A finished sign-in or registration: the account's access token ([code]) and its e-mail. */
data class InviteResult(val code: String, val email: String)
