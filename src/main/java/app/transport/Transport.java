package app.transport;

import app.voice.TransportPayload;

/**
 * open and send suspend and take a continuation; transmit does not.
 */
public interface Transport {
    Object open(oe.c_2 continuation);

    Object send(byte[] bArr, oe.c_2 continuation);

    Object transmit(TransportPayload payload);
}
