/*
 * DecoderFactoryProvider whose create() returns a new SvgDecoderFactory on each call;
 * IndexedSupplier lists it third among decoder providers.
 */
package app.provider;

import app.image.DecoderFactory;
import app.lifecycle.DecoderFactoryProvider;
import app.svg.SvgDecoderFactory;

public final class DefaultFactory implements DecoderFactoryProvider {

    @Override
    public final DecoderFactory create() {
        return new SvgDecoderFactory();
    }
}
