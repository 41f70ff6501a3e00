package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/** The descriptors' markers, the modality, the callable and the visitor, under the names that R8 gave them. */
interface DeclarationMarker
interface VariableMarker
interface PropertyMarker
interface Invoker
interface ApiEndpointResolver
interface AiResponse

/** The descriptor constants' default value. */
class ValueHolder(val value: Int)

/** A member's descriptor: its visibility and modality. */
interface ContainerDescriptor {
    fun getVisibility(): DescriptorVisibility
    fun getModality(): AiResponse
}
