package app.render;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;

import java.io.FileNotFoundException;

public abstract class RenderHelpers {
    public static AssetFileDescriptor openTypedAsset(ContentResolver resolver,
            Uri uri, Bundle opts) throws FileNotFoundException {
        // Any image MIME type is accepted and no cancellation signal is passed; missing content
        // raises FileNotFoundException.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setTraceCounter(long count, String traceCounterTitle) {
        Trace.setCounter(traceCounterTitle, count);
    }

    public static void setPositionBounds(RenderNode renderNode, int width, int height) {
        // Because the node starts at 0,0, width and height become its right and bottom edges.
        renderNode.setPosition(0, 0, width, height);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
