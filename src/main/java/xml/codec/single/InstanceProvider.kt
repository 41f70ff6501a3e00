package xml.codec.single

import app.io.DiscoveredDeviceCompanion
import definition.InstanceDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.ResolutionContext
import org.koin.core.scope.Scope

/**
 * Koin's instance factory under the names that the copied single and factory providers use: Koin
 * asks [get] and [drop], the providers answer with [getOrCreate] and [reset].
 */
abstract class InstanceProvider(source: InstanceDefinition) : InstanceFactory<Any?>(source.bean) {
    /** Builds a new instance with the definition's body. */
    open fun createInstance(device: DiscoveredDeviceCompanion): Any? = create(device.context)

    abstract fun reset()

    abstract fun getOrCreate(ctx: DiscoveredDeviceCompanion): Any?

    override fun get(context: ResolutionContext) = getOrCreate(DiscoveredDeviceCompanion(context))

    override fun isCreated(context: ResolutionContext?) = (this as? CachedProvider)?.instance != null

    override fun drop(scope: Scope?) = reset()

    override fun dropAll() = reset()
}
