package unnamed

/** The account state of one screen: the settings the signed-in account is written to. */
class AccountSession(val settings: SettingsRepository)
