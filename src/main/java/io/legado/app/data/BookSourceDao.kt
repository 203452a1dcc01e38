package io.legado.app.data

/** Placeholder for InMemoryDb.bookSourceDao; the app keeps its sources in NovelDatabase. */
class BookSourceDao
