package app.sync

import app.database.schema.TwoSlotHolder

/** Kind 19 of TaskHolder, the merged class (which doesn't compile yet): the conversations' queries of [database]. */
@Suppress("FunctionName")
fun TaskHolder(database: Any?) = (database as TwoSlotHolder).conversationQueries
