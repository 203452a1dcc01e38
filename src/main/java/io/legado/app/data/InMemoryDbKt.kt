/*
 * Gives a top-level appDb property that returns the InMemoryDb singleton; Java reaches it through
 * class InMemoryDbKt.
 */
@file:JvmName("InMemoryDbKt")

package io.legado.app.data

val appDb: InMemoryDb
    get() = InMemoryDb
