/*
 * Builds an error log message on demand. The Function0 holds an exception and a kind number, and
 * invoke picks a fixed prefix for that kind and appends the exception's message. Nothing is
 * formatted until invoke runs, so creating the object costs only two field stores.
 */
package com.calrelix.sdk.asr.client;


public final class ErrorLog implements kotlin.jvm.functions.Function0 {
        /**
         * Must be non-null for every kind except 8, because the other cases call getMessage on it
         * directly.
         */
        public final Exception error;
        /**
         * Selects which fixed prefix invoke uses.
         */
        public final int kind;

        public ErrorLog(Exception error, int kind) {
            this.kind = kind;
            this.error = error;
        }

        /**
         * Returns a String typed as Object, as Function0 requires. Only the message part varies;
         * the prefix text is fixed for each case.
         */
        @Override
        public final Object invoke() {
            // Example: kind 20 with the message "timeout" yields "Heartbeat failed: timeout". A
            // null message is appended as the word null.
            switch(kind) {
                case  0:
                    return ("Azure Speech realtime WebSocket failed: " + error.getMessage());
                case  1:
                    return ("Azure Speech realtime receiver failed: " + error.getMessage());
                case  2:
                    // Kind 2 places the message between a fixed lead and a fixed ", rolled back to
                    // old value" tail.
                    return ("setValue with exceptions: " + error.getMessage() + ", rolled back to old value");
                case  3:
                    return ("Failed to decode data into JSON: " + error.getMessage());
                case  4:
                    return ("fromJsonString error parsing JSON: " + error.getMessage());
                case  5:
                    return ("getWlanMac return error: " + error.getMessage());
                case  6:
                    return ("readMacFromFile error reading /sys/class/net/eth0/address: " + error.getMessage());
                case  7:
                    return ("getWiredMac return error: " + error.getMessage());
                case  8:
                    // Only this case accepts a null exception, which yields "unknown exception:
                    // null".
                    Throwable cause = this.error;
                    return ("unknown exception: " + (cause != null ? cause.getMessage() : null));
                case  9:
                    return ("Error during upgrade release: " + error.getMessage());
                case  10:
                    return ("updateData exception " + error.getMessage());
                case  11:
                    return ("exception: " + error.getMessage());
                case  12:
                    return ("exception in " + error.getMessage());
                // Gives the same text as kind 10.
                case  13:
                    return ("updateData exception " + error.getMessage());
                case  14:
                    return ("loadPendingBuckets decoded with error: " + error.getMessage());
                case  15:
                    return ("loadPendingBuckets with error: " + error.getMessage());
                case  16:
                    return ("Error stopping NSD: " + error.getMessage());
                case  17:
                    return ("Failed to send encrypted event: " + error.getMessage());
                case  18:
                    return ("Error starting speech recognition: " + error.getMessage());
                case  19:
                    return ("Error stopping speech recognition: " + error.getMessage());
                case  20:
                    return ("Heartbeat failed: " + error.getMessage());
                case  21:
                    return ("Catastrophic failure to initialize AudioRecord instance: " + error.getMessage());
                case  22:
                    return ("Failed to save audio file: " + error.getMessage());
                case  23:
                    return ("Failed to decrypt and parse api data: " + error.getMessage());
                case  24:
                    return ("getCityNameByIp error: " + error.getMessage());
                case  25:
                    return (" exception at loadJsonFile folder: data, file: version.properties, error: " + error.getMessage());
                // Gives the same text as kind 25, leading space included.
                case  26:
                    return (" exception at loadJsonFile folder: data, file: version.properties, error: " + error.getMessage());
                case  27:
                    return ("Failed to decrypt and parse data: " + error.getMessage());
                case  28:
                    return ("Failed to get key " + error.getMessage());
                // Any unlisted kind, such as 29 or -1, produces the getCityNameByIp fallback text.
                default:
                    return ("getCityNameByIp failed, continuing with other operations: " + error.getMessage());
            }
        }
    }
