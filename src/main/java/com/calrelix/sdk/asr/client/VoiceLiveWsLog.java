/*
 * Lazily formats one of two log lines from a label, a type and a body. Kind 0 gives an inbound
 * VoiceLive WebSocket line, and any other kind gives an uploadResponse line.
 */
package com.calrelix.sdk.asr.client;

import support.Closeables;

public final class VoiceLiveWsLog implements kotlin.jvm.functions.Function0 {
         public final String label;
         public final String type;
         public final String body;

         public final int kind;

         public VoiceLiveWsLog(String label, int kind, String type, String body) {
            this.kind = kind;
            this.label = label;
            this.type = type;
            this.body = body;
         }

         @Override
         public final Object invoke() {
            switch (kind) {
               case 0:
                  return Closeables.builderOf("VoiceLive[", this.label, "] WS IN  type=", this.type, " | ").append(this.body).toString();
               // Every nonzero kind lands here, negative values included.
               default:
                  return Closeables.builderOf(" uploadResponse  includes: ", this.label, " ", this.type, ", ").append(this.body).toString();
            }
         }
      }
