/*
 * Creates a BitmapDecoder for every request without any checks, so it never returns null. It
 * passes on the dispatcher and frame source given at construction. Unlike BitmapDecoderFactory, it
 * uses the BitmapDecoder constructor that takes no ImageDecoder.Source.
 */
package app.image;

import concurrency.Dispatcher;

import request.WorkSpec;

import source.DpadCodeDefinitionsCompanion;

public final class DefaultDecoderFactory implements DecoderFactory {
    public final Dispatcher dispatcher;
    public final FrameSource frameSource;

    public DefaultDecoderFactory(Dispatcher dispatcher, FrameSource frameSource) {
        this.dispatcher = dispatcher;
        this.frameSource = frameSource;
    }

    @Override
    public final Decoder createDecoder(DpadCodeDefinitionsCompanion dpadCodeDefinitionsCompanion, WorkSpec workSpec) {
        return new BitmapDecoder(dpadCodeDefinitionsCompanion.imageSource, workSpec, this.dispatcher, this.frameSource);
    }
}
