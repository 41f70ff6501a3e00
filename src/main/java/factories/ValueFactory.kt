package factories

import app.config2.AppConfigurator
import app.database.schema.DatabaseSchemaCallback
import app.database.schema.TwoSlotHolder
import app.db2.Database

/**
 * The initializers of AppConfigurator's lazy values, selected by [kind]: 22 the ratio state, 23 the theme state
 * (the chat database, as the chat history's repository reads it), 24 the analytics. Each is written with the job
 * that reads its value; until then reading it fails.
 */
class ValueFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        23 -> TwoSlotHolder(Database(DatabaseSchemaCallback, AppConfigurator.application!!, "vasi.db"))
        else -> throw IllegalStateException("no value of kind $kind in this build")
    }
}
