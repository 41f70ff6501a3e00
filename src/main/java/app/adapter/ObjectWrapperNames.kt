package app.adapter

import app.database.schema.TwoSlotHolder

/** The chat messages' queries of [database], as ObjectWrapper (R8's merged class, which doesn't compile yet) holds them. */
@Suppress("FunctionName")
fun ObjectWrapper(database: Any?) = (database as TwoSlotHolder).chatMessageQueries
