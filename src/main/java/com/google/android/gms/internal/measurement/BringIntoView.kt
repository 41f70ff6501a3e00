package com.google.android.gms.internal.measurement

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.relocation.bringIntoView as composeBringIntoView

/** Compose's bringIntoView for a node, in the package that R8 moved it to. */
suspend fun DelegatableNode.bringIntoView(bounds: () -> Rect?) = composeBringIntoView(bounds)
