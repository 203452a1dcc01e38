package unnamed

/** A signed-in account as the auth flow returns it; its id is what gets stored. */
class AuthAccount(val id: String)
