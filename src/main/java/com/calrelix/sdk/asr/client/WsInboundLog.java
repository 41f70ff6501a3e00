/*
 * Produces the log text for one inbound Azure WebSocket frame from its path, request id, size and
 * preview. The text is formatted only when invoke is called.
 */
package com.calrelix.sdk.asr.client;

import support.Closeables;

// Builds the log line for an inbound Azure WebSocket frame (0 = text, otherwise binary).
public final class WsInboundLog implements kotlin.jvm.functions.Function0 {
        public final String path;
        public final String requestId;
        public final String preview;
        /**
         * Reported as bodyChars for text frames and as bodyBytes for binary frames, so its unit
         * depends on kind.
         */
        public final int size;
        public final int kind;

        public WsInboundLog(String path, String requestId, int size, String preview, int kind) {
            this.kind = kind;
            this.path = path;
            this.requestId = requestId;
            this.size = size;
            this.preview = preview;
        }

        @Override
        public final Object invoke() {
            switch(this.kind) {
                case 0:
                    // Example: path speech.phrase, requestId r1 and size 42 give "Azure WS inbound
                    // TEXT path=speech.phrase requestId=r1 bodyChars=42 preview=" followed by the
                    // preview.
                    return Closeables.builderOf("Azure WS inbound TEXT path=", this.path, " requestId=", this.requestId, " bodyChars=").append(this.size).append(" preview=").append(this.preview).toString();
                default:
                    // Any nonzero kind, negative ones included, uses this binary layout with a
                    // utf8Preview label.
                    return Closeables.builderOf("Azure WS inbound BINARY path=", this.path, " requestId=", this.requestId, " bodyBytes=").append(this.size).append(" utf8Preview=").append(this.preview).toString();
            }
        }
    }
