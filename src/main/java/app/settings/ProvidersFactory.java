/*
 * Builds default values chosen by an int kind: a route serializer, default providers, image
 * placeholders, log message texts, and objects from the Ktor HTTP client. Some kinds build a new
 * object on each call. Others return a shared instance or a lazily held placeholder.
 */
package app.settings;

import androidx.work.impl.WorkDatabase_Impl;

import app.firebase.installations.ObjectSerializer;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.plugins.logging.LoggerJvmKt;

import java.lang.annotation.Annotation;
import java.util.Map;

import z0.LocalKey;

public final class ProvidersFactory implements xe.VoidAction {
    public final int kind;

    public ProvidersFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Builds the same serializer as the lazy one in SettingsMenuRoute, with the same
                // serial name and no annotations.
                return new ObjectSerializer("presentation.ui.main.settings.SettingsNavigation.Menu", SettingsMenuRoute.INSTANCE, new Annotation[0]);
            case 1:
                // Reading this static field, as in kinds 3, 5 and 17, makes Java initialize the
                // owning class before the value is returned.
                LocalKey localKey = i1.LocalProviders.LOCAL;
                return i1.DefaultProvider.INSTANCE;
            case 2:
                return new p6.WorkCallback(0);
            case 3:
                LocalKey localKey2 = app.painter.ImageCacheDefaults.LOCAL;
                return app.painter.DefaultImageCache.INSTANCE;
            case 4:
                return app.painter.EmptyImageCache.INSTANCE;
            case 5:
                Map cdnByZone = app.media2.CdnSettings.cdnByZone;
                return "cdnPath is still empty, use default value";
            case 6:
                return "MinIO configuration not initialized";
            case 7:
                return "File is empty, skipping upload";
            case 8:
                return "appContext is null, please initialize using BaseSDK.init(this) in your app's onCreate()";
            case 9:
                return new ia.ReadableBuilder(false);
            case 10:
                // Kinds 10, 13, 14 and 15 read lazily held placeholders from PlaceholderAssets;
                // kind 13 wraps the bitmap in a new painter on each call.
                return (u1.ImageBitmap) il.PlaceholderAssets.bitmap.getValue();
            case 11:
                return u1.ImageBitmaps.create(1, 1, 0, 28);
            case 12:
                // Builds a 1 by 1 vector named emptyImageVector, with no paths added before build.
                return new a2.VectorBuilder("emptyImageVector", 1.0f, 1.0f, 1.0f, 1.0f, 0L, 0, false, 224).build();
            case 13:
                return new z1.BitmapPainter((u1.ImageBitmap) il.PlaceholderAssets.bitmap.getValue());
            case 14:
                return (z1.Painter) il.PlaceholderAssets.painter.getValue();
            case 15:
                return (a2.ImageVector) il.PlaceholderAssets.vector.getValue();
            case 16:
                return il.PlaceholderImage.INSTANCE;
            case 17:
                LocalKey localKey3 = il.ImageLocals.LOCAL;
                return il.DefaultImageSource.INSTANCE;
            case 18:
                return "";
            case 19:
                // The message includes the current languageRef value through string concatenation,
                // which prints "null" when it is unset.
                return " calling lang change: " + (xe.VoidAction) app.config2.AppConfigurator.languageRef.current;
            case 20:
                return HttpClientConfig.f();
            case 21:
                return OkHttpEngine.n();
            case 22:
                return DefaultRequest.DefaultRequestBuilder.b();
            case 23:
                return DoubleReceivePluginKt.b();
            case 24:
                return ClientPluginBuilder.a();
            case 25:
                return ClientPluginInstance.g();
            case 26:
                return CreatePluginUtilsKt.a();
            case 27:
                return HttpCacheEntryKt.a();
            case 28:
                return AcceptAllCookiesStorage.m();
            // Any kind not listed above, including 29 and negative values, falls through to the
            // Ktor logging factory.
            default:
                return LoggerJvmKt.a();
        }
    }

    /**
     * The WorkDatabase_Impl argument is not stored; this constructor always sets kind 2, which
     * returns a new WorkCallback(0).
     */
    public ProvidersFactory(WorkDatabase_Impl impl) {
        this.kind = 2;
    }
}
