/*
 * Implements d8.c_2 by returning a new n7.a_2 from every call to a().
 */
package app.gif;

import app.image.j_2;

public final class GifDecoderFactory implements d8.c_2 {
  @Override public final j_2 a() {
    return new n7.a_2();
  }
}
