@file:Suppress("ClassName")

package app.value

import app.db2.g_2

/**
 * What a statement on the app's database gives back (SQLDelight's QueryResult). The app's driver runs each
 * statement at once, so a result is always a [Value].
 */
sealed interface QueryResult<T> {
    val value: T
}

/** [Value] under the name that R8 gave it. */
typealias c_2 = Value<Unit>

/** The database schema (SQLDelight's SqlSchema, under its R8 names): [a] creates the tables, [b] migrates them. */
interface e {
    fun a(db: g_2): c_2

    fun b(db: g_2, callbacks: Array<out u6.a_2>): c_2
}

typealias ValueConfig = e
