package unnamed

import io.legado.app.data.entities.SearchBook

/** Orders search hits: names equal to the query first, then names holding it, then the rest; ties by source order. */
class SearchResultComparator(
    private val query: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Comparator<SearchBook> {
    private fun rank(book: SearchBook): Int =
        when {
            book.name == query -> 0
            book.name.contains(query) -> 1
            book.author.contains(query) -> 2
            else -> 3
        }

    override fun compare(a: SearchBook, b: SearchBook): Int {
        val byRank = rank(a).compareTo(rank(b))
        return if (byRank != 0) byRank else a.originOrder.compareTo(b.originOrder)
    }
}
