/*
 * Creates the database schema when a is called: the Channel, Conversation and ChatMessage tables,
 * then three indexes on Channel, and finally returns c_2(Unit). b takes the database and an array
 * of callbacks and returns c_2(Unit) without passing any statement to db.
 */
package app.database.schema

import app.value.c_2
import app.value.e
import app.db2.g_2

object DatabaseSchemaCallback : e {
    override fun a(db: g_2): c_2 {
        // group is back-quoted because it is an SQL keyword. id is AUTOINCREMENT, so ids are never
        // reused after rows are deleted. The flag columns default to 0.
        db.g(null, """
            CREATE TABLE Channel (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                url TEXT NOT NULL,
                `group` TEXT NOT NULL,
                title TEXT NOT NULL,
                cover TEXT,
                playlist_url TEXT NOT NULL,
                playlist_id INTEGER NOT NULL DEFAULT 0,
                license_type TEXT,
                license_key TEXT,
                epg INTEGER NOT NULL DEFAULT 0,
                favourite INTEGER NOT NULL DEFAULT 0,
                hidden INTEGER NOT NULL DEFAULT 0,
                seen INTEGER NOT NULL DEFAULT 0,
                update_time INTEGER NOT NULL DEFAULT 0,
                relation_id TEXT
            )
        """.trimIndent(), null)
        db.g(null, """
            CREATE TABLE Conversation (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                conversationId TEXT NOT NULL DEFAULT '',
                subject TEXT NOT NULL DEFAULT '',
                createAt INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent(), null)

        // conversationId here is an INTEGER defaulting to -1, while Conversation.conversationId is
        // TEXT. No foreign key is declared between the two tables. status defaults to 200.
        db.g(null, """
            CREATE TABLE ChatMessage (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                sender INTEGER NOT NULL DEFAULT 0,
                conversationId INTEGER NOT NULL DEFAULT -1,
                messageId TEXT NOT NULL DEFAULT '',
                createAt INTEGER NOT NULL DEFAULT 0,
                attachments TEXT NOT NULL DEFAULT '',
                caseType INTEGER NOT NULL DEFAULT 0,
                status INTEGER NOT NULL DEFAULT 200,
                code INTEGER NOT NULL DEFAULT 0,
                errorText TEXT NOT NULL DEFAULT '',
                message TEXT NOT NULL DEFAULT '',
                msgObject TEXT,
                read INTEGER NOT NULL DEFAULT 0,
                userId TEXT NOT NULL DEFAULT '',
                receiverId TEXT NOT NULL DEFAULT ''
            )
        """.trimIndent(), null)

        // Must run after the Channel table is created, since each index names that table. Lookups
        // filtering on these columns can then use an index.
        db.g(null, "CREATE INDEX Channel_playlist_url ON Channel(playlist_url)", null)
        db.g(null, "CREATE INDEX Channel_epg ON Channel(epg)", null)
        db.g(null, "CREATE INDEX Channel_favourite ON Channel(favourite)", null)
        return c_2(Unit)
    }

    /**
     * The callbacks array is not used, and no schema statements run here.
     */
    override fun b(db: g_2, callbacks: Array<out u6.a_2>): c_2 {
        return c_2(Unit)
    }
}
