// Stand-in for the type SuspendAction runs (its `self`): nothing else in the tree names it or says what
// confirm() does, so it stays an interface with the one member the code calls.
package unnamed

interface ArticleStore {
    suspend fun confirm()
}
