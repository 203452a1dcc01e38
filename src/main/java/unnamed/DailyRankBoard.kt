package unnamed

/** The daily invite rank board: its day, reward amounts per place, rows and the user's own place. */
data class DailyRankBoard(
    val date: String,
    val settled: Boolean,
    val enabled: Boolean,
    val amounts: List<String>,
    val timezone: String,
    val entries: List<RankEntry>,
    val me: DailyRankResult?,
)
