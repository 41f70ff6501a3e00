/*
 * Maps an integer kind, fixed at construction, to one of many single-argument actions: packing and
 * unpacking vectors, sizes, rectangles and points; configuring JSON, XML and content-negotiation
 * options; building serial descriptors; installing route handlers; and reading composition locals.
 * Every branch casts its argument to the type it expects, so callers must pair each kind with a
 * matching argument or the cast throws. Configuration branches mutate the receiver and return
 * Unit, while conversion branches return a new value. An instance holds nothing but kind, so one
 * instance can serve any number of calls.
 */
package app.routing

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import arrays.ArrayConversions
import builtins.ListDescriptor
import builtins.PrimitiveDescriptor
import builtins.PrimitiveDescriptors
import composition.LocalReader
import composition.LocalsScope
import defaults.VectorDefaults
import descriptors.BuiltDescriptor
import descriptors.ClassStructureKind
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.ElementStructureKind
import effects.EffectConfig
import effects.EffectFactory
import effects.EffectLocals
import effects.EffectSettings
import effects.IntEffectState
import formats.JsonFormats
import geometry.FloatRect
import geometry.PackedFloatPoint
import gestures.GestureScope
import handlers.HandlerLambdas
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.server.routing.Route
import jsonformat.JsonOptions
import nodes.NodeHandle
import platform.PlatformLocals
import routes.RouteHandlers
import semantics.SemanticsKey
import semantics.SemanticsKeys
import semantics.SemanticsMarker
import semantics.SemanticsReceiver
import serializers.ListSerializers
import text.StringChecks
import units.PackedIntPoint
import units.PackedIntSize
import units.ScreenDensity
import xmlcodec.XmlConfigBuilder
import xmlcodec.XmlPolicy
import xmlcodec.XmlPolicyBuilder
import xmlnodes.AttributeSerializers
import xmlnodes.NodeSerializers

class ConfigDispatcher(val kind: Int) : Function1<Any?, Any?> {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: Any?): Any? {
        val receiver: Any? = p1

        return when (kind) {
            0 -> {
                val vector = receiver as Vector2D
                // Rounded x in the high 32 bits, rounded y in the low 32 bits
                val packed = (Math.round(vector.x).toLong() shl 32) or (Math.round(vector.y).toLong() and 0xffffffffL)
                PackedIntPoint(packed)
            }
            1 -> {
                val size = receiver as PackedIntSize
                val packed = size.packedValue
                // Reverses the packing: the high word becomes the width, and the low word,
                // narrowed back to Int, becomes the height, so a low word of 0xFFFFFFFE reads as
                // -2.
                Vector2D((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            2 -> {
                val vector = receiver as Vector2D
                // Negative components are clamped to zero
                val rounded = Math.round(vector.x)
                // For example (-3.2, 5.5) rounds to (-3, 6), and the clamp turns that into width 0
                // and height 6.
                val width = if (rounded < 0) 0 else rounded
                val roundedHeight = Math.round(vector.y)
                val height = if (roundedHeight >= 0) roundedHeight else 0
                PackedIntSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
            3 -> {
                val rect = receiver as FloatRect
                Vector4D(rect.left, rect.top, rect.right, rect.bottom)
            }
            4 -> {
                val vector = receiver as Vector4D
                FloatRect(vector.v1, vector.v2, vector.v3, vector.v4)
            }
            // Unwraps the single float held by the vector.
            5 -> (receiver as Vector1D).value
            6 -> {
                val header = receiver as String
                // The match is exact and case-sensitive, so "authorization" yields false.
                header == "Authorization"
            }
            7 -> {
                val options = receiver as JsonOptions
                options.useArrayPolymorphism = true
                options.isLenient = true
                Unit
            }
            8 -> {
                val config = receiver as ContentNegotiationConfig
                // Registers the standard JSON format as the converter for application/json bodies.
                config.register(ContentType.Application.Json, KotlinxSerializationConverter(JsonFormats.standard))
                Unit
            }
            9 -> {
                val builder = receiver as XmlConfigBuilder
                // Kind 28 sets the same pretty-printing and indent but keeps the policy builder's
                // defaults; this branch also turns off auto-prefixing, namespace repair and
                // installs a custom handler.
                builder.setPrettyPrint(true)
                builder.indent = "  "
                val policyBuilder = XmlPolicyBuilder()
                policyBuilder.autoPrefix = false
                builder.repairNamespaces = false
                policyBuilder.handler = HandlerLambdas(14)
                builder.setPolicy(XmlPolicy(policyBuilder))
                Unit
            }
            10 -> {
                val value = receiver as Int
                value
            }
            // Int.MIN_VALUE has no positive counterpart, so negating it overflows back to
            // Int.MIN_VALUE.
            11 -> -(receiver as Int)
            12 -> {
                val config = receiver as KeyframesSpecConfig
                // Fixes the keyframes animation length at 200 milliseconds.
                config.durationMillis = 200
                Unit
            }
            13 -> {
                val point = receiver as PackedFloatPoint
                val packed = point.packedValue
                // This masked bit pattern marks an unspecified point
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    Vector2D(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((point.packedValue and 0xffffffffL).toInt())
                    )
                } else {
                    VectorDefaults.unspecified
                }
            }
            14 -> {
                val vector = receiver as Vector2D
                val x = vector.x
                val y = vector.y
                // Stores the raw float bits rather than rounded values, so kind 13 recovers the
                // exact floats; the low word is masked because a negative y has its top bit set
                // and would sign-extend into x.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                PackedFloatPoint(packed)
            }
            15 -> {
                receiver as io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig
                Unit
            }
            16 -> {
                (receiver as Route).handle(RouteHandlers(2, null, 1))
                Unit
            }
            17 -> {
                (receiver as Route).handle(RouteHandlers(2, null, 2))
                Unit
            }
            18 -> {
                val builder = receiver as DescriptorBuilder
                val stringDescriptor: PrimitiveDescriptor = PrimitiveDescriptors.string
                // Describes a node through four elements, added in sequence: namespace, local
                // name, an attribute map and a list of child nodes.
                DescriptorBuilder.addElement(builder, "namespace", stringDescriptor, 4)
                DescriptorBuilder.addElement(builder, "localname", stringDescriptor, 12)
                DescriptorBuilder.addElement(builder, "attributes", AttributeSerializers.mapSerializer.descriptor, 4)
                DescriptorBuilder.addElement(
                    builder,
                    "content",
                    ListSerializers.listOf(NodeSerializers.node).descriptor as ListDescriptor,
                    4
                )
                Unit
            }
            19 -> {
                val builder = receiver as DescriptorBuilder
                DescriptorBuilder.addElement(builder, "text", PrimitiveDescriptors.string, 12)
                val typeParameters = arrayOf<Descriptor>()
                // The serial name is checked for blankness, and the element kind must differ from
                // the class kind, before the nested descriptor is built.
                if (StringChecks.isBlank("element")) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val classKind = ClassStructureKind.INSTANCE
                val elementKind = ElementStructureKind.INSTANCE
                if (elementKind.equals(classKind)) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val elementBuilder = DescriptorBuilder("element")
                // The nested descriptor takes its element count from a builder to which this
                // branch adds no elements, and has an empty type-parameter list.
                DescriptorBuilder.addElement(
                    builder,
                    "element",
                    BuiltDescriptor(
                        "element",
                        elementKind,
                        elementBuilder.elementNames.size,
                        ArrayConversions.toList(typeParameters),
                        elementBuilder
                    ),
                    12
                )
                Unit
            }
            20 -> {
                val builder = receiver as DescriptorBuilder
                DescriptorBuilder.addElement(builder, "type", PrimitiveDescriptors.string, 12)
                // Pairs a string type tag with a value described by the node value serializer.
                DescriptorBuilder.addElement(builder, "value", NodeSerializers.value, 12)
                Unit
            }
            21 -> {
                (receiver as NodeHandle).update()
                Unit
            }
            22 -> {
                receiver as GestureScope
                Unit
            }
            23 -> {
                receiver as Long
                Unit
            }
            24 -> {
                val scope = receiver as LocalsScope
                @Suppress("UNUSED_VARIABLE")
                val mode = EffectSettings.mode
                val contextLocal = LocalContext
                // Reads the context, density and effect configuration from the composition locals
                // of the scope; the context and density may be null and are passed on as they are.
                val context = LocalReader.currentValue(scope, contextLocal) as Context?
                val density = LocalReader.currentValue(scope, PlatformLocals.density) as ScreenDensity?
                val config = LocalReader.currentValue(scope, EffectLocals.config) as EffectConfig?
                if (config != null) EffectFactory(context, density, config.primary, config.secondary) else null
            }
            25 -> {
                val semanticsReceiver = receiver as SemanticsReceiver
                val marker = SemanticsMarker.INSTANCE
                val markerKey: SemanticsKey = SemanticsKeys.markerKey
                // Tags the semantics receiver by storing the marker object under the marker key.
                semanticsReceiver.set(markerKey, marker)
                Unit
            }
            26 -> {
                val intValue = receiver as Int
                // Wraps the integer in a new effect state.
                IntEffectState(intValue)
            }
            27 -> {
                val options = receiver as JsonOptions
                // Applies the same two JSON settings as kind 7.
                options.useArrayPolymorphism = true
                options.isLenient = true
                Unit
            }
            28 -> {
                val builder = receiver as XmlConfigBuilder
                builder.setPrettyPrint(true)
                builder.indent = "  "
                val policyBuilder = XmlPolicyBuilder()
                builder.setPolicy(XmlPolicy(policyBuilder))
                Unit
            }
            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // expects JsonOptions and also rejects unknown keys.
                val options = receiver as JsonOptions
                options.isLenient = true
                options.ignoreUnknownKeys = false
                options.useArrayPolymorphism = true
                Unit
            }
        }
    }
}
