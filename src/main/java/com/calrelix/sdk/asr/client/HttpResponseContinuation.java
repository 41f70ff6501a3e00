/*
 * Holds the suspended state of logResponseBody: the HttpResponse in use, the resumed value, the
 * step label and the owning MicrosoftSpeechClient.
 */
package com.calrelix.sdk.asr.client;

import io.ktor.client.statement.HttpResponse;

// Suspend state for MicrosoftSpeechClient.logResponseBody.
public final class HttpResponseContinuation extends oe.c_2 {
        public HttpResponse response;
        public Object result;
        public int label;
        public final MicrosoftSpeechClient owner;

        public HttpResponseContinuation(MicrosoftSpeechClient owner, oe.c_2 cont) {
            super(cont);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object res) {
            this.result = res;
            this.label |= Integer.MIN_VALUE;
            // After the resumption flag is set, calls the static logResponseBody again with the
            // owner, a null response and this object.
            return MicrosoftSpeechClient.logResponseBody(this.owner, null, this);
        }
    }
