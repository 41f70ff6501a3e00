package app.media

import android.media.MediaDataSource
import app.fetch.SourceFetcherFactory
import app.lifecycle.DataSourceProvider
import app.source.FetcherFactory
import kotlin.reflect.KClass

/**
 * Provides the [MediaDataSource] type together with its fetcher factory.
 */
class MediaDataSourceFactory : DataSourceProvider {
    override fun type(): KClass<*> = MediaDataSource::class
    override fun createDecoder(): FetcherFactory {
        // Each call builds a new SourceFetcherFactory instead of sharing one instance.
        return SourceFetcherFactory(0)
    }
}
