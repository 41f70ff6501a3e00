/*
 * Maps a fixed integer index to a drawable resource descriptor, built lazily through the Kotlin
 * Function0 invoke() call. The index is set once in the constructor and never changes, so an
 * instance yields the same drawable key and path on every call. Each call to invoke() builds a new
 * DrawableAsset around a set made from one ComposeResourceEntry, which carries the
 * ConfigEntry.DEFAULT qualifier, a resource path and two -1L values. Indices 0 through 28 pick
 * named cases, and every other value, negative or above 28, falls through to the paypal drawable.
 */
package app.resources;

import app.assets.ComposeResourceEntry;
import app.assets.DrawableAsset;
import app.collections.ConfigEntry;
import kotlin.jvm.functions.Function0;
import app.utils.IntSetUtils;

/**
 * Implemented as a raw Function0, so invoke() is typed to return Object, and a caller that needs
 * the DrawableAsset type has to cast the result.
 */
public final class PrimaryDrawableSupplier implements Function0 {
    /**
     * Chooses which branch of the switch in invoke() runs; because it is public and final, it is
     * fixed after construction and readable from outside.
     */
    public final int index;

    /**
     * The index is not range-checked here; an out-of-range value is accepted silently and only
     * takes effect in invoke(), where it lands in the default branch.
     */
    public PrimaryDrawableSupplier(int index) {
        this.index = index;
    }

    /**
     * Builds the descriptor afresh on each call instead of caching it, so two calls return
     * distinct DrawableAsset objects made from the same arguments. The key is "drawable:" followed
     * by the file's base name, and the path ends in that same base name plus .png or .xml; for
     * index 4 the key drawable:home_icon pairs with drawable/home_icon.png.
     */
    @Override
    public final Object invoke() {
        // Case numbers do not follow the alphabetical order of the names: apple is 12, arrow_down
        // is 24 and cart is 8. Moving or renumbering a case therefore changes which drawable every
        // holder of that index receives.
        switch (index) {
            case 0:
                // Each branch passes ConfigEntry.DEFAULT and the same two trailing -1L arguments,
                // so the key string and the path are the only parts that differ between cases.
                return new DrawableAsset("drawable:ai_c", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/ai_c.png", -1L, -1L)));
            case 1:
                return new DrawableAsset("drawable:heart_border2", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/heart_border2.xml", -1L, -1L)));
            case 2:
                return new DrawableAsset("drawable:home", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/home.xml", -1L, -1L)));
            case 3:
                return new DrawableAsset("drawable:home_border", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/home_border.xml", -1L, -1L)));
            case 4:
                return new DrawableAsset("drawable:home_icon", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/home_icon.png", -1L, -1L)));
            case 5:
                return new DrawableAsset("drawable:home_icon_c", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/home_icon_c.png", -1L, -1L)));
            case 6:
                return new DrawableAsset("drawable:ic_password_hide", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/ic_password_hide.xml", -1L, -1L)));
            case 7:
                return new DrawableAsset("drawable:ic_password_show", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/ic_password_show.xml", -1L, -1L)));
            case 8:
                return new DrawableAsset("drawable:cart", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/cart.xml", -1L, -1L)));
            case 9:
                return new DrawableAsset("drawable:info", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/info.xml", -1L, -1L)));
            case 10:
                return new DrawableAsset("drawable:landscape", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/landscape.xml", -1L, -1L)));
            case 11:
                // File extensions are mixed even between related names: live uses .png while
                // live_tv just below uses .xml, so the extension has to match the real file for
                // each name rather than follow its neighbours.
                return new DrawableAsset("drawable:live", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/live.png", -1L, -1L)));
            case 12:
                return new DrawableAsset("drawable:apple", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/apple.xml", -1L, -1L)));
            case 13:
                return new DrawableAsset("drawable:live_c", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/live_c.png", -1L, -1L)));
            case 14:
                return new DrawableAsset("drawable:live_tv", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/live_tv.xml", -1L, -1L)));
            case 15:
                return new DrawableAsset("drawable:location", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/location.xml", -1L, -1L)));
            case 16:
                return new DrawableAsset("drawable:location2", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/location2.xml", -1L, -1L)));
            case 17:
                return new DrawableAsset("drawable:logo", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/logo.png", -1L, -1L)));
            case 18:
                return new DrawableAsset("drawable:mail", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/mail.xml", -1L, -1L)));
            case 19:
                return new DrawableAsset("drawable:cart_border", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/cart_border.xml", -1L, -1L)));
            case 20:
                return new DrawableAsset("drawable:microsoft", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/microsoft.xml", -1L, -1L)));
            case 21:
                return new DrawableAsset("drawable:movie", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/movie.xml", -1L, -1L)));
            case 22:
                return new DrawableAsset("drawable:no_wifi", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/no_wifi.xml", -1L, -1L)));
            case 23:
                return new DrawableAsset("drawable:offer", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/offer.xml", -1L, -1L)));
            case 24:
                return new DrawableAsset("drawable:arrow_down", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/arrow_down.xml", -1L, -1L)));
            case 25:
                return new DrawableAsset("drawable:order", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/order.xml", -1L, -1L)));
            case 26:
                return new DrawableAsset("drawable:palette", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/palette.xml", -1L, -1L)));
            case 27:
                return new DrawableAsset("drawable:park", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/park.xml", -1L, -1L)));
            case 28:
                // Case 28 is the highest explicit index; a drawable added after it needs its own
                // case 29 placed before default, or index 29 keeps returning paypal.
                return new DrawableAsset("drawable:payment", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/payment.xml", -1L, -1L)));
            // Catches every index outside 0 to 28. For example, both 29 and -1 return the paypal
            // drawable, and no exception signals the invalid index.
            default:
                return new DrawableAsset("drawable:paypal", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/paypal.xml", -1L, -1L)));
        }
    }
}
