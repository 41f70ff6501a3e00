@file:Suppress("ClassName")

package u6

/** A step to run after a schema migration (SQLDelight's AfterVersion), under the name that R8 gave it. */
interface a_2
