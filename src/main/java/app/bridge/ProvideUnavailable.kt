package app.bridge

import app.config3.ToastState
import common.models.LocalStrings
import provider.ValueProvider

/** The voice button's message when the device can't provide [permission] at all (kind 21). */
fun LambdaAdapter(kind: Int, permission: ValueProvider) = ToastState(LocalStrings.translate("permission_is_denied"))
