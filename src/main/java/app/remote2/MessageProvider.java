/*
 * Maps a fixed index to the value this no-argument function yields. Indexes 0 to 15 give log
 * message texts about a frame loop, a heartbeat and activity pause and resume, and all other
 * indexes give drawable resource descriptions. The index is set at construction, so an instance
 * always takes the same branch. Callers must cast the Object result to the type they expect for
 * that index.
 */
package app.remote2;

import app.functions.NoArgFunction;
import app.collections.DefaultQualifier;
import app.resources.ComposeResourceEntry;
import app.resources.ResourceItem;
import app.sets.IntSetUtils;

import com.calrelix.viyo.MainActivity;

public final class MessageProvider implements NoArgFunction {
    /**
     * Picks the branch in invoke and never changes after construction, so each instance stands for
     * a single message or a single resource.
     */
    public final int index;

    public MessageProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Message cases return string literals, which the language shares. Resource cases build a
        // new ResourceItem on every call, so two calls with index 16 give two distinct objects.
        switch (this.index) {
            // Indexes 0 to 12 cover the frame reading loop and the heartbeat: a pong received,
            // cancellation, a closed channel, an inactive session and the end of each loop.
            case 0:
                return "Received pong";
            case 1:
                return "CancellationException in frame processing, breaking loop";
            case 2:
                return "milo: Frame loop ended, cleaning up";
            case 3:
                return "Frame loop ended and isActive is false, calling onFailed";
            case 4:
                return "CancellationException in frame loop, ignored";
            case 5:
                return "Session is no longer active, breaking frame loop";
            case 6:
                return "Channel closed while reading frame, breaking loop";
            case 7:
                return "CancellationException while processing Close frame";
            case 8:
                return "Session is not active or disconnected, stopping heartbeat";
            case 9:
                return "Sending heartbeat ping";
            case 10:
                return "Heartbeat send cancelled, stopping";
            case 11:
                return "Heartbeat cancelled, stopping";
            case 12:
                return "Heartbeat loop ended";
            case 13:
                {
                    // Indexes 13 to 15 give the resume-after-pause messages and the pause message.
                    int i = MainActivity.instanceCount;
                    return "trying to call onResumeAfterPause";
                }
            case 14:
                {
                    int i = MainActivity.instanceCount;
                    return "onResumeAfterPause callback failed";
                }
            case 15:
                {
                    int i = MainActivity.instanceCount;
                    return "MainActivity onPause";
                }
            case 16:
                // Each resource item pairs a "drawable:" key with one entry under the default
                // qualifier. The entry's path names the file inside the composeResources tree, and
                // every entry passes the same two -1L arguments.
                return new ResourceItem("drawable:add_photo", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/add_photo.xml", -1L, -1L)));
            case 17:
                return new ResourceItem("drawable:coupon2", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/coupon2.xml", -1L, -1L)));
            case 18:
                // Indexes 18 and 20 point at PNG files. The other drawable entries here point at
                // XML files.
                return new ResourceItem("drawable:ai", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/ai.png", -1L, -1L)));
            case 19:
                return new ResourceItem("drawable:dark", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/dark.xml", -1L, -1L)));
            case 20:
                return new ResourceItem("drawable:default_image_loader", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/default_image_loader.png", -1L, -1L)));
            case 21:
                return new ResourceItem("drawable:delete", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/delete.xml", -1L, -1L)));
            case 22:
                return new ResourceItem("drawable:earth", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/earth.xml", -1L, -1L)));
            case 23:
                return new ResourceItem("drawable:exit", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/exit.xml", -1L, -1L)));
            case 24:
                return new ResourceItem("drawable:facebook", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/facebook.xml", -1L, -1L)));
            case 25:
                return new ResourceItem("drawable:filter", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/filter.xml", -1L, -1L)));
            case 26:
                return new ResourceItem("drawable:girl", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/girl.xml", -1L, -1L)));
            case 27:
                return new ResourceItem("drawable:bookmark_border", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/bookmark_border.xml", -1L, -1L)));
            case 28:
                return new ResourceItem("drawable:google", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/google.xml", -1L, -1L)));
            // Every unlisted index lands here, including 29 and above and any negative number, and
            // yields the heart2 drawable, so a wrong index raises no error.
            default:
                return new ResourceItem("drawable:heart2", IntSetUtils.of(new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/heart2.xml", -1L, -1L)));
        }
    }
}
