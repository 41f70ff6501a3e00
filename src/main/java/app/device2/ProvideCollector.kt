/*
 * Runs one provide flow for a ProvideEvent: it fetches and refreshes the remote device state,
 * creates the speech recognizer as the voice view, shows it, submits the recognizer and posts an
 * install block with code 7. A ProvideException or ProvideAbort instead posts a block holding the
 * failure with code 8 or 9. On every exit publish stores a freshly fetched snapshot in
 * permissionState.
 */
package app.device2

import app.bridge.LambdaAdapter
import app.config2.AppConfigurator
import app.config3.HttpInstallBlock
import app.media2.DebouncedAction
import app.speech.ActionType
import app.speech.AsrSetup
import app.speech.InstallStateHandler
import xml.codec.single.ResultUtils

class ProvideCollector(
    private val repository: RemoteViewModel,
    private val kind: ProvideEvent
) {
    /**
     * Loops until compareAndSet wins: if permissionState changed after it was read, the snapshot
     * is fetched again and the write retried against the new value.
     */
    private suspend fun publish(kind: ProvideEvent) {
        while (true) {
            val previous = repository.permissionState.value
            val snapshot = repository.remoteDevice.fetch(kind)
            println("post provide $snapshot")

            if (repository.permissionState.compareAndSet(previous, snapshot)) return
        }
    }

    suspend fun collect() {
        try {
            val snapshot = repository.remoteDevice.fetch(kind)
            println("pre provide $snapshot")
            repository.remoteDevice.refresh(kind)

            // The availability check always reports success.
            val isAvailable = true
            if (!isAvailable) {
                repository.session.post(LambdaAdapter(21, kind))
            } else {
                val asr = AsrSetup.create(
                    AppConfigurator.application!!, ActionType(
                        26, repository
                    ),
                    ActionType(
                        27,
                        repository
                    ),
                    languagesRaw = ResultUtils.appPrefs.speechLang.orEmpty()
                )
                // A null result from create is stored too, replacing any earlier view, and attach
                // is then skipped.
                repository.voiceView = asr
                asr?.attach(InstallStateHandler(3, repository))
                // Shows the voice view while it is hidden; one already shown stays.
                repository.voiceViewVisible.compareAndSet(expect = false, update = true)
                DebouncedAction.submit(
                    repository.voiceRecognizer, null
                )
                repository.session.post(HttpInstallBlock(7))
            }
        } catch (failure: app.installers2.ProvideException) {
            repository.session.post(HttpInstallBlock(failure, 8))
        } catch (refund: ProvideAbort) {
            repository.session.post(HttpInstallBlock(refund, 9))
        } finally {
            publish(kind)
        }
    }
}
