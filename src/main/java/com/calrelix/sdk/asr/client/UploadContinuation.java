/*
 * Holds the suspended state of fetchAccessToken: a saved text and a saved long time, the resumed
 * value and the step label.
 */
package com.calrelix.sdk.asr.client;

// Suspend state for MicrosoftSpeechClient.fetchAccessToken.
public final class UploadContinuation extends oe.c_2 {
        public String savedText;
        public long savedTime;
        public Object result;
        public int label;
        public final MicrosoftSpeechClient owner;

        public UploadContinuation(MicrosoftSpeechClient owner, oe.c_2 cont) {
            super(cont);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object res) {
            this.result = res;
            // Flags a resumption, then re-enters the static fetchAccessToken with the owner and
            // this object.
            this.label |= Integer.MIN_VALUE;
            return MicrosoftSpeechClient.fetchAccessToken(this.owner, this);
        }
    }
