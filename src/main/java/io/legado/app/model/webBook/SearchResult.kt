package io.legado.app.model.webBook

import io.legado.app.data.entities.SearchBook

/** The books one search page gave. */
data class SearchResult(val books: List<SearchBook>)
