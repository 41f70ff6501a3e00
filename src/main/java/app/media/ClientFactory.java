/*
 * Supplies a new DefaultDecoderFactory on every create() call through the DecoderFactoryProvider
 * interface.
 */
package app.media;

import app.fetch.DefaultDecoderFactory;

import app.image.DecoderFactory;

import app.lifecycle.DecoderFactoryProvider;

public final class ClientFactory implements DecoderFactoryProvider {

  @Override
  public final DecoderFactory create() {
    return new DefaultDecoderFactory();
  }
}
