/*
 * Reacts to AudioManager focus changes for the engine. Every change is logged verbosely, and the
 * two loss codes stop recording through stopRecordingSafely with the engine's result callback.
 */
package app.voice;

import android.media.AudioManager;


import app.device2.MessageSupplier;

import app.log.Logger2;

/** Stops recording when audio focus is lost, transiently or permanently. */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final CloudAsrEngine owner;

    public AudioFocusListener(CloudAsrEngine cloudAsrEngine) {
        this.owner = cloudAsrEngine;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Logger2 logger = this.owner.logger;
        Logger2.verbose(logger, new MessageSupplier(focusChange, 1));
        // -2 is AUDIOFOCUS_LOSS_TRANSIENT and -1 is AUDIOFOCUS_LOSS. Gains and the ducking loss
        // code fall through with only the verbose log.
        if (focusChange == -2) {
            logger.warn(null, new LogMessageSupplier(0));
            this.owner.stopRecordingSafely("audioFocusLossTransient", this.owner.resultCallback);
        } else if (focusChange == -1) {
            logger.warn(null, () -> "Audio focus lost permanently. Stopping recognition.");
            this.owner.stopRecordingSafely("audioFocusLoss", this.owner.resultCallback);
        }
    }
}
