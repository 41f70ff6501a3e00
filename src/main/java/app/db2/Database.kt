/*
 * Wraps one SQLite connection and runs statements through an LRU cache keyed by caller-supplied
 * ints. The connection comes either from a driver or from a config object, and it is opened lazily
 * on the first getDatabase call. Writes go through execute using StatementBinder, and reads go
 * through queryWithArgs using PreparedQuery. Both paths share statementWithBinder, which takes a
 * statement out of the cache, binds it, runs it and then returns it to the cache or closes it.
 * close empties the cache before it closes the connection.
 */
package app.db2

import android.app.Application
import app.database.DatabaseConnection
import app.database.DatabaseHandle
import app.db.SqliteOpenConfig
import app.db.SqliteDriver
import app.value.QueryResult
import app.value.Value
import app.value.ValueConfig
import java.io.Closeable

class Database(
    private val driver: DatabaseHandle?,
    config: SqliteOpenConfig?,
    cacheSize: Int
) : Closeable {
    init {
        // Exactly one of driver and config must be non-null; passing both or neither throws
        // IllegalArgumentException.
        require(
            (this.driver != null) xor
                    (config != null)
        )
    }

    private val transactionHolder = ThreadLocal<Any>()

    private val databaseLazy =
        lazy<DatabaseConnection> {
            // When there is no driver, the config itself serves as the connection; the non-null
            // check in init makes config!! succeed here.
            driver?.connection ?: config!!
        }

    constructor(
        config: SqliteOpenConfig
    ) : this(
        driver = null,
        config = config,
        cacheSize = 1
    )

    constructor(
        schema: ValueConfig?,
        application: Application,
        databaseName: String
    ) : this(
        driver = SqliteDriver(
            application,
            databaseName,
            DatabaseCallback(schema),
            false,
            false
        ),
        config = null,
        cacheSize = 20
    )

    private val statementCache = StatementCache(cacheSize)
    private val queryKeyListeners = mutableMapOf<String, MutableSet<Any>>()

    override fun close() {
        // Evicting first closes every cached statement through StatementCache.entryRemoved before
        // the connection beneath them closes. Without a driver, getDatabase opens the lazy
        // connection if it was never used, only so that it can be closed.
        this.statementCache.evictAll()

        val driver = this.driver

        if (driver != null) {
            driver.close()
        } else {
            this.getDatabase().close()
        }
    }

    fun execute(
        key: Int?,
        sql: String,
        binders: ((QueryBinder) -> Unit)?
    ): Value<Long> {
        val result =
            this.statementWithBinder(
                key = key,
                statementFactory = {
                    StatementBinder(getDatabase().compileStatement(sql))
                },
                before = binders,
                block = { statement ->
                    statement.executeUpdateDelete()
                }
            )

        return Value(
            value = result
        )
    }

    /** [execute] under the name that R8 gave it. */
    fun g(key: Int?, sql: String, binders: ((QueryBinder) -> Unit)?) = execute(key, sql, binders)

    fun <T> statementWithBinder(
        key: Int?,
        statementFactory: () -> QueryBinder,
        before: ((QueryBinder) -> Unit)?,
        block: (QueryBinder) -> T
    ): T {
        // remove, rather than get, takes the statement out of the cache, so a nested call with the
        // same key compiles its own statement instead of rebinding one that is in use.
        var statement: QueryBinder? =
            if (key != null) {
                this
                    .statementCache
                    .remove(key)
            } else {
                null
            }

        if (statement == null) {
            statement =
                statementFactory
                    .invoke()
        }

        return try {
            // Binders run before the block, so every parameter is set when the statement executes.
            before?.invoke(statement)
            block.invoke(statement)
        } finally {
            if (key != null) {
                // Putting back a statement displaces any one cached under the key meanwhile;
                // LruCache reports that as not evicted, so it is closed here. The finally clause
                // also runs on exceptions.
                this
                    .statementCache
                    .put(key, statement)?.close()
            } else {
                // A null key means the statement is used once and is always closed.
                statement.close()
            }
        }
    }

    fun <T> queryWithArgs(
        key: Int?,
        sql: String,
        mapper: (CursorReader) -> QueryResult<T>,
        argCount: Int,
        binders: ((QueryBinder) -> Unit)?
    ): Value<T> {
        return Value(
            value = statementWithBinder(
                key = key,
                statementFactory = {
                    PreparedQuery(
                        sql,
                        getDatabase(),
                        argCount
                    )
                },
                before = binders,
                block = { statement ->
                    statement.executeAndMap(mapper)
                }
            )
        )
    }

    fun getDatabase(
    ): DatabaseConnection {
        return this.databaseLazy.value
    }

    fun notifyQueryKeys(
        vararg queryKeys: String
    ) {
        val listeners =
            mutableSetOf<Any>()

        synchronized(queryKeyListeners) {
            // The lock is held only while the listener sets are copied. The copy is a set, so a
            // listener registered under several keys appears once.
            for (key in queryKeys) {
                queryKeyListeners[key]?.let { listeners.addAll(it) }
            }
        }

        val iterator = listeners.iterator()

        if (
            iterator.hasNext()
        ) {
            // Any registered listener fails the listener cast.
            iterator.next()
            throw ClassCastException()
        }
    }
}
