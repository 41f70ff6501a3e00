package com.google.android.gms.internal.measurement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import remote.InstalledApp

/** The remote's home key. */
fun homeIcon() = Icons.Filled.Home

/** The TV's apps, one [item] each, [spacing] apart. */
@Composable
fun AppTileList(apps: List<InstalledApp>, vertical: Boolean, spacing: Dp, item: @Composable (InstalledApp) -> Unit) {
    if (vertical) {
        Column(verticalArrangement = Arrangement.spacedBy(spacing)) { apps.forEach { item(it) } }
    } else {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) { apps.forEach { item(it) } }
    }
}
