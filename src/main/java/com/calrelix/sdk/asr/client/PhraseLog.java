/*
 * Formats speech-phrase, VoiceLive, region, model, image and upload log lines from two strings and
 * a kind number, building the text only when invoke runs. Kinds 0 to 9 each have their own layout,
 * and every other kind gives an Azure server path summary.
 */
package com.calrelix.sdk.asr.client;

import support.Closeables;

public final class PhraseLog implements xe.a_2 {
        public final String label;
        public final String body;
        /**
         * Chooses the layout. What label and body hold differs by kind; for example, kinds 1 and 3
         * log label's length as textLen.
         */
        public final int kind;

        public PhraseLog(String label, int kind, String body) {
            this.kind = kind;
            this.label = label;
            this.body = body;
        }

        @Override
        public final Object invoke() {
            String message;
            switch(kind) {
                case 0:
                    String fullBody = body;
                    // Only this case replaces a null body with "<null>"; kind 2 passes body
                    // through unchanged.
                    if (fullBody == null) {
                        fullBody = "<null>";
                    }
                    message = Closeables.concatFour("Azure Speech realtime: speech.phrase EMPTY transcript (", label, ") fullBody=", fullBody);
                    break;
                case 1:
                    // label must be non-null here. Example: label "hello" with body "final" gives
                    // "textLen=5 (final)".
                    message = "Azure Speech realtime: speech.phrase textLen=" + label.length() + " (" + body + ")";
                    break;
                case 2:
                    message = Closeables.concatFour("Azure Speech realtime: speech.phrase (binary) EMPTY (", label, ") fullBody=", body);
                    break;
                case 3:
                    message = "Azure Speech realtime: speech.phrase (binary) textLen=" + label.length() + " (" + body + ")";
                    break;
                case 4:
                    // Preview is cut to 280 characters, with an ellipsis when longer.
                    String preview = xh.l_2.D1(280, body);
                    // Example: a 300-character body gets the cut preview plus "…", while a
                    // 280-character body gets no ellipsis. body must be non-null.
                    String ellipsis = body.length() > 280 ? "\u2026" : "";
                    message = Closeables.concatFive("VoiceLive[", label, "] WS IN (non-JSON): ", preview, ellipsis);
                    break;
                case 5:
                    message = Closeables.concatFour("VoiceLive[", label, "] WS OUT ", body);
                    break;
                case 6:
                    message = Closeables.concatFour("resolveRegionFromTimeZone return ", label, " by ", body);
                    break;
                case 7:
                    message = Closeables.concatFour("use model: ", label, ", prompt: ", body);
                    break;
                case 8:
                    message = Closeables.concatFour("AsyncImage failed to load: ", label, ", error: ", body);
                    break;
                case 9:
                    message = Closeables.concatFour("uploading setBody folder: ", label, ", ", body);
                    break;

                // A null body counts as length 0. Example: label speech.hypothesis with a
                // 12-character body gives "path=speech.hypothesis payloadLen=12".
                default:
                    int bodyLen = body != null ? body.length() : 0;
                    String summary = "Azure server: path=" + label + " payloadLen=" + bodyLen;
                    return summary;
            }
            return message;
        }
    }
