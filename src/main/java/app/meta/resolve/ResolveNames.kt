package app.meta.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/** An id of the resolver's tables. */
class IdValue(val value: Int)

/** What the type mapper finds for a class id, and the context of a package's names. */
interface ResolvedClass
interface ClassContext

/** The parts that a deserialization uses: the resolver of the members' metadata. */
class ResolveComponents(@JvmField val metadataResolver: MetadataResolver)

/** The deserialization's context: the declaration being read and the components. */
class DpadCodeFileDefinitionsCompanion(@JvmField val declaration: DeclarationDescriptor, @JvmField val components: ResolveComponents)

/** Reads a declaration's members: the context of the declaration that holds them. */
abstract class ApiEndpointResolver(@JvmField val definitions: DpadCodeFileDefinitionsCompanion) {
    abstract fun contextFor(declaration: DeclarationDescriptor): ContextBase?
}
