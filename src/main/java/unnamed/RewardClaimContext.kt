package unnamed

/** What a sign-in from the reward centre works with: the screen and its settings. */
class RewardClaimContext(val activity: Any?, val prefs: Any?)
