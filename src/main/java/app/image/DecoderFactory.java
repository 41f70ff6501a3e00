/*
 * Picks a Decoder for a source and work spec. BitmapDecoderFactory shows that an implementation
 * may return null.
 */
package app.image;

import request.WorkSpec;

import source.DpadCodeDefinitionsCompanion;

public interface DecoderFactory {
    Decoder createDecoder(DpadCodeDefinitionsCompanion dpadCodeDefinitionsCompanion, WorkSpec workSpec);
}
