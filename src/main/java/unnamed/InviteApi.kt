package unnamed

/** The invite service handed to the invite screen: the account's invite summary. */
object InviteApi {
    @JvmStatic
    fun fetchSummary(token: String?): InviteSummary = InviteLoadTask.run(token.orEmpty(), "", "")
}
