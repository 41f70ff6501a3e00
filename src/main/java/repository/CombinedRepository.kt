package repository

import app.network.ContentBroadcaster
import app.network.ListItemCache

/** The addresses' use case with the category one, as app/di2 builds them together; no file calls more than its constructor. */
class CombinedRepository(val addresses: ListItemCache, val categories: ContentBroadcaster)
