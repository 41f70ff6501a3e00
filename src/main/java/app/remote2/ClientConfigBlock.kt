/*
 * Implements many small lambdas as one Function1, where the integer n picks the branch that invoke
 * runs and each branch casts its argument to the type it expects. Case 0 builds an HTTP client
 * configuration by installing WebSockets and HttpTimeout with new instances for cases 1 and 2, so
 * those three numbers must stay in step. Other branches set JSON and XML options, add a version
 * header, and turn XML nodes, events and attributes into strings or values. Others pick a handheld
 * or TV layout, toggle a device connection, or configure animations. Any n not matched, including
 * negatives, falls to the long-timeout branch.
 */
package app.remote2

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import animation.TransformScope
import appinfo.AppInfo
import composeruntime.ComposeLocals
import composeruntime.LocalAccessScope
import core.PrefsHolder
import devices.ConnectionState
import app.devicecontrol.DiscoveredDevice
import easing.Easings
import helpers.Builtins
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.HeadersBuilder
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import javax.xml.namespace.QName
import json.JsonOptions
import keyframes.KeyframeTimeline
import layout.HandheldLayout
import layout.TvLayout
import parsing.TokenPosition
import properties.TransformKeys
import query.ExecuteScope
import semantics.PropertyKeys
import semantics.PropertyReceiver
import semantics.PropertySetters
import sequences.ItemSequence
import services.ServiceLocator
import xml.DefaultXmlFactory
import xml.ParseEvent
import xml.XmlFactory
import xml.XmlSettings
import xml.XmlSettingsBuilder
import xml.XmlSetup
import xmlmodel.NodeInfo
import xmlmodel.TextValue
import xmlvalues.AttributeValue

/**
 * Milliseconds. Case 2 divides it, so 60000 gives 10000 for connect and request and 20000 for the
 * socket, while the else branch uses the whole value for all three.
 */
private const val TIMEOUT_LONGER = 60000L

/** One configuration block out of several, chosen by [n]. */
class ClientConfigBlock(val n: Int) : Function1<Any?, Any?> {
    /**
     * An argument of the wrong type for the chosen n fails with ClassCastException at that
     * branch's cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (n) {
            0 -> {
                val config = arg as HttpClientConfig<*>
                // The casts let a ClientConfigBlock instance act as a receiver lambda. install
                // calls its invoke with the plugin's config object, which then reaches the case 1
                // or case 2 branch.
                config.install(WebSockets, ClientConfigBlock(1) as (WebSockets.Config.() -> Unit))
                config.install(HttpTimeout, ClientConfigBlock(2) as (HttpTimeoutConfig.() -> Unit))
                Unit
            }
            1 -> {
                val config = arg as WebSockets.Config
                val json = SerializationConfig.json
                // Frames sent or received over WebSockets are converted with the shared JSON
                // instance from SerializationConfig.
                config.contentConverter = KotlinxWebsocketSerializationConverter(json)
                Unit
            }
            2 -> {
                val config = arg as HttpTimeoutConfig
                config.connectTimeoutMillis = TIMEOUT_LONGER / 6
                config.requestTimeoutMillis = TIMEOUT_LONGER / 6
                config.socketTimeoutMillis = TIMEOUT_LONGER / 3
                Unit
            }
            3 -> {
                val headers = arg as HeadersBuilder
                // Reads the current app info from the service locator. A null versionName falls
                // back to the fixed version string.
                val version = (ServiceLocator.config.appInfoState.current as AppInfo).versionName
                headers.append("X-Viyo-Version", version ?: "1.0.0")
                Unit
            }
            4 -> {
                // Unknown keys in incoming JSON are skipped, and polymorphic messages carry their
                // type in a dataType field resolved through the message module. Properties with
                // default values are still written.
                val builder = arg as JsonOptions
                builder.ignoreUnknownKeys = true
                builder.serializersModule = SerializationConfig.messageModule
                builder.classDiscriminator = "dataType"
                builder.encodeDefaults = true
                Unit
            }
            5 -> {
                val setup = arg as XmlSetup
                // Falls back to the default factory when the platform one cannot be created
                val factory: XmlFactory = runCatching { Builtins.xmlFactory() }.getOrElse { DefaultXmlFactory }
                val settingsBuilder = XmlSettingsBuilder()
                settingsBuilder.factory = factory
                setup.setConfig(XmlSettings(settingsBuilder))
                Unit
            }
            // Returns the node's name as a string.
            6 -> (arg as NodeInfo).name().toString()
            // A parse event shows its text followed by its kind's label in parentheses. Any other
            // argument uses toString, so null yields the text null.
            7 -> if (arg is ParseEvent) "${arg.text} (${arg.kind.label()})" else arg.toString()
            8 -> {
                val builder = arg as JsonOptions
                builder.ignoreUnknownKeys = true
                // Unlike case 4, this keeps strict parsing and sets no discriminator or
                // serializers module.
                builder.isLenient = false
                Unit
            }
            9 -> ""
            10 -> {
                // Formats the token's index and text for messages; index 4 with text ab gives
                // position 4: 'ab'.
                val position = arg as TokenPosition
                "position ${position.index}: '${position.text()}'"
            }
            11 -> {
                val entry = arg as Map.Entry<*, *>
                // Only the local part of the qualified name is kept, so any namespace is dropped.
                // A key that is not a QName fails the cast.
                val localPart = (entry.key as QName).localPart
                val value = entry.value
                AttributeValue(localPart, value)
            }
            12 -> {
                // Reads the Android Context from the composition locals to test for the leanback
                // system feature.
                val scope = arg as LocalAccessScope
                // The leanback feature is present on TV devices
                if (!(ComposeLocals.currentValue(scope, LocalContext) as Context).packageManager
                        .hasSystemFeature("android.software.leanback")
                ) {
                    HandheldLayout.spec
                } else {
                    TvLayout.spec
                }
            }
            13 -> Unit
            14 -> true
            15 -> Unit
            16 -> (arg as ExecuteScope).result()
            17 -> Unit
            18 -> (arg as ItemSequence).iterator()
            // True only for a null argument.
            19 -> arg == null
            20 -> (arg as TextValue).value.toString()
            21 -> (arg as TextValue).value.toString()
            22 -> {
                // Toggles the device: a disconnected device is connected, and a device in any
                // other state is disconnected with the user flag set.
                val device = arg as DiscoveredDevice
                val state = device.connectionState
                val disconnected = ConnectionState.DISCONNECTED
                if (state == disconnected) {
                    val prefs = PrefsHolder.instance
                        ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
                    // Both branches throw if preferences have not been initialized. Here the flag
                    // is cleared before connect is called.
                    prefs.userDisconnected = false
                    ServiceLocator.deviceRepository().connect(device)
                } else {
                    val prefs = PrefsHolder.instance
                        ?: throw IllegalStateException("AppPreferencesManager not initialized. Call initialize(context) in your Application.onCreate().")
                    prefs.userDisconnected = true
                    val repository = ServiceLocator.deviceRepository()
                    repository.updateState(device, disconnected)
                    val current = repository.currentDevice
                    // The current device is cleared only when it is the one being disconnected, so
                    // another selected device stays selected.
                    if (current.value?.id == device.id) {
                        current.update(null)
                    }
                    repository.markDisconnected("user")
                }
                Unit
            }
            23 -> {
                val scope = arg as TransformScope
                // The upper 32 bits of the packed size hold the width
                scope.set(TransformKeys.translationX, (scope.size().packedValue() shr 32).toInt())
                scope.set(TransformKeys.translationY, 0.0f)
                Unit
            }
            24 -> {
                PropertySetters.setIntValue(arg as PropertyReceiver, 0)
                Unit
            }
            25 -> Unit
            26 -> {
                val timeline = arg as KeyframeTimeline
                // Each 1500 ms quarter spends 300 ms turning by 90 degrees and 1200 ms holding.
                // For example, 90 is reached at 300 and held until 1500, then 180 is reached at
                // 1800. The standard easing is set only on the keyframe at 300 ms.
                timeline.duration = 6000
                val quarterTurn = 90.0f
                timeline.at(quarterTurn, 300).easing = Easings.standard
                timeline.at(quarterTurn, 1500)
                val halfTurn = 180.0f
                timeline.at(halfTurn, 1800)
                timeline.at(halfTurn, 3000)
                val threeQuarterTurn = 270.0f
                timeline.at(threeQuarterTurn, 3300)
                timeline.at(threeQuarterTurn, 4500)
                val fullTurn = 360.0f
                timeline.at(fullTurn, 4800)
                timeline.at(fullTurn, 6000)
                Unit
            }
            27 -> {
                (arg as PropertyReceiver).set(PropertyKeys.flagKey, true)
                Unit
            }
            28 -> Unit
            else -> {
                // Reached for every n not listed above; all three timeouts are the full 60000 ms.
                val config = arg as HttpTimeoutConfig
                config.connectTimeoutMillis = TIMEOUT_LONGER
                config.requestTimeoutMillis = TIMEOUT_LONGER
                config.socketTimeoutMillis = TIMEOUT_LONGER
                Unit
            }
        }
    }
}
