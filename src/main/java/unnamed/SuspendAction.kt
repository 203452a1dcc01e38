/*
 * Invoking it calls confirm on the ArticleStore, for every variant value.
 */
package unnamed

class SuspendAction(
    val variant: Int,
    val self: ArticleStore,
) {
    suspend operator fun invoke(): Unit = when (variant) {
        0 -> {
            self.confirm()
        }
        else -> {
            self.confirm()
        }
    }
}
