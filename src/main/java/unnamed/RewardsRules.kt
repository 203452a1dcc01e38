package unnamed

/** The discover reward rules: days until a reward settles, its currency, the amount per valid click and whether rewards are on. */
data class RewardsRules(val settleDays: Int, @JvmField val currency: String, val amountPerClick: String, val enabled: Boolean)
