@file:Suppress("ClassName")

package app.db2

/** The app's database driver (SQLDelight's SqlDriver), under the name that R8 gave it. */
typealias g_2 = Database

