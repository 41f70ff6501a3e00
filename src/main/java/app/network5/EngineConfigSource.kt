/*
 * Supplies a data source whose engine configuration wraps a ConfigSupplier built with 3. It
 * identifies itself by the ApiResponseMarker type and reports version 1.
 */
package app.network5

import app.lifecycle.DataSourceProvider
import model.ApiResponseMarker
import app.net.status.EngineConfig
import app.resources.ConfigSupplier
import app.source.FetcherFactory
import kotlin.reflect.KClass

class EngineConfigSource : DataSourceProvider {

    override fun createEngineConfig(): FetcherFactory {
        return EngineConfig(
            resources = ConfigSupplier(3)
        )
    }

    override fun type(): KClass<*> {
        return ApiResponseMarker::class
    }

    override fun getVersion(): Int {
        return 1
    }
}
