package unnamed

/** Four values read together (the music view model's list refresh). */
data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
