/*
 * Captures the arguments of an image-loading render call and replays them when invoked with a
 * Composer and an Integer. Invocation casts the first argument to Composer and checks that the
 * second is an Integer. It then passes the stored source, URL, modifier, callbacks, alignment and
 * content scale to StreamName.render, turning the two stored ints into changed flags, and returns
 * Unit.
 */
package app.painter;

import base.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import layout.ContentScale;

import model.ImageSource;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.Modifier;

import runtime.ChangedFlags;

import runtime.Composer;

public final class LoadImageInvoker implements Function2 {
    public final ImageSource source;
    public final String url;
    public final Modifier target;
    public final Function1 onLoading;
    public final Function1 onError;
    public final Alignment scale;
    public final ContentScale contentScale;
    public final int width;
    public final int height;

    public LoadImageInvoker(ImageSource $source, String $url, Modifier $modifier, Function1 $onLoading, Function1 $onError, Alignment $scale, ContentScale $contentScale, int $filterQuality, int $colorFilter) {
        this.source = $source;
        this.url = $url;
        this.target = $modifier;
        this.onLoading = $onLoading;
        this.onError = $onError;
        this.scale = $scale;
        this.contentScale = $contentScale;
        this.width = $filterQuality;
        this.height = $colorFilter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The first stored int is OR-ed with 1 before conversion; the second is converted
        // unchanged.
        StreamName.render(source, this.url, target, onLoading, onError, scale, contentScale, $composer, ChangedFlags.update(width | 1), ChangedFlags.update(this.height));
        return Unit.INSTANCE;
    }
}
