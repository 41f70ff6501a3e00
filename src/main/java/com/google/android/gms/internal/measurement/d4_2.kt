@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import linkconfig.LinkConfig

/**
 * The device repository's remote link, under the name that R8 gave it: [t] holds the services that the link goes
 * through, the config's or else the defaults; [n] is the scope that it runs in.
 */
class d4_2(val n: CoroutineScope, config: LinkConfig, primary: String, secondary: String) {
    val t: StateFlow<LinkConfig> = MutableStateFlow(LinkConfig(config.primary ?: primary, config.secondary ?: secondary))
}
