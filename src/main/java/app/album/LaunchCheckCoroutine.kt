/*
 * This coroutine launches the app through AppConfigurator's device repository at most once per ten
 * seconds and sends a ToastState for either outcome. The check runs between mutex.g() and
 * mutex.l(null), and the finally block releases it even on the early return. An elapsed time of
 * exactly 10000 ms is still refused.
 */
package app.album

import app.bootstrap.c0_2

import common.models.LocalStrings

import app.config2.AppConfigurator

import app.config3.ToastState

import z0.t0

class LaunchCheckCoroutine(
    val mutex: oi.a_2,
    val lastLaunch: t0,
    val viewModel: AlbumViewModel
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        mutex.g()
        try {
            val now = System.currentTimeMillis()
            val elapsed = now - (lastLaunch.value as Number).toLong()
            // Refuse a new launch within ten seconds of the previous one.
            if (elapsed <= 10000L) {
                val s = LocalStrings.translate("launchAppToQuick")
                viewModel.messages.send(ToastState(s))
                return
            }
            // lastLaunch is updated before launchApp runs, so a launch that throws still starts a
            // new ten-second window.
            lastLaunch.value = now
            AppConfigurator.deviceRepository().launchApp()
            val s = LocalStrings.translate("launchingAppInTV")
            viewModel.messages.send(ToastState(s))
        } finally {
            mutex.l(null)
        }
    }
}
