/*
 * Turns a fixed integer index into a drawable resource descriptor when the Kotlin Function0
 * invoke() is called, covering a different set of drawable names than PrimaryDrawableSupplier with
 * the same construction pattern. The constructor stores the index once, so repeated calls on one
 * instance resolve to the same key and path. Each invoke() call creates a fresh DrawableAsset over
 * a set built from one ComposeResourceEntry with ConfigEntry.DEFAULT, the resource path and two
 * -1L values. Indices 0 to 28 select named cases, and any other value returns beach_access.
 */
package app.resources;

import app.assets.ComposeResourceEntry;
import app.assets.DrawableAsset;
import app.collections.ConfigEntry;
import kotlin.jvm.functions.Function0;
import app.utils.IntSetUtils;

/**
 * As a raw Function0, invoke() is declared to return Object, and code that needs the concrete
 * DrawableAsset must cast it.
 */
public final class SecondaryDrawableSupplier implements Function0 {
    /**
     * Read only by the switch in invoke(); public and final, so it cannot change after the
     * constructor runs.
     */
    public final int index;

    /**
     * Any int is accepted, including negatives and values above 28; the mapping to the fallback
     * drawable happens only when invoke() runs.
     */
    public SecondaryDrawableSupplier(int index) {
        this.index = index;
    }

    /**
     * Nothing is memoized, so each call allocates a new DrawableAsset and a new entry set. The key
     * is "drawable:" plus the base file name, matched by the path; for index 9 the key
     * drawable:remote pairs with drawable/remote.png.
     */
    @Override
    public final Object invoke() {
        // Indices are not in alphabetical order of names (arrow_right sits at 6 between profile
        // and profile2, art_track at 18), so reordering cases silently remaps existing indices.
        switch (index) {
            case 0:
                // Every branch repeats ConfigEntry.DEFAULT and two -1L arguments; only the key and
                // the path vary.
                return new DrawableAsset("drawable:cash", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/cash.xml", -1L, -1L)));
            case 1:
                return new DrawableAsset("drawable:pc", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/pc.xml", -1L, -1L)));
            case 2:
                return new DrawableAsset("drawable:pets", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/pets.xml", -1L, -1L)));
            case 3:
                return new DrawableAsset("drawable:phone", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/phone.xml", -1L, -1L)));
            case 4:
                return new DrawableAsset("drawable:privacy_tip", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/privacy_tip.xml", -1L, -1L)));
            case 5:
                return new DrawableAsset("drawable:profile", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/profile.xml", -1L, -1L)));
            case 6:
                return new DrawableAsset("drawable:arrow_right", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/arrow_right.xml", -1L, -1L)));
            case 7:
                return new DrawableAsset("drawable:profile2", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/profile2.xml", -1L, -1L)));
            case 8:
                return new DrawableAsset("drawable:profile_border", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/profile_border.xml", -1L, -1L)));
            case 9:
                return new DrawableAsset("drawable:remote", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/remote.png", -1L, -1L)));
            case 10:
                return new DrawableAsset("drawable:remote_c", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/remote_c.png", -1L, -1L)));
            case 11:
                // cast and cast_c (index 22) both point to .png files, unlike most entries here,
                // which use .xml.
                return new DrawableAsset("drawable:cast", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/cast.png", -1L, -1L)));
            case 12:
                return new DrawableAsset("drawable:search", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/search.xml", -1L, -1L)));
            case 13:
                // setting (.png), setting2 (.xml), setting_c (.png) and settings (.xml) are four
                // separate keys with near-identical spellings, so a typo in a key or path can bind
                // the wrong file without any visible error here.
                return new DrawableAsset("drawable:setting", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/setting.png", -1L, -1L)));
            case 14:
                return new DrawableAsset("drawable:setting2", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/setting2.xml", -1L, -1L)));
            case 15:
                return new DrawableAsset("drawable:setting_c", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/setting_c.png", -1L, -1L)));
            case 16:
                return new DrawableAsset("drawable:settings", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/settings.xml", -1L, -1L)));
            case 17:
                return new DrawableAsset("drawable:shipping", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/shipping.xml", -1L, -1L)));
            case 18:
                return new DrawableAsset("drawable:art_track", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/art_track.xml", -1L, -1L)));
            case 19:
                return new DrawableAsset("drawable:shirt", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/shirt.xml", -1L, -1L)));
            case 20:
                return new DrawableAsset("drawable:shoes", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/shoes.xml", -1L, -1L)));
            case 21:
                return new DrawableAsset("drawable:sort", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/sort.xml", -1L, -1L)));
            case 22:
                return new DrawableAsset("drawable:cast_c", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/cast_c.png", -1L, -1L)));
            case 23:
                return new DrawableAsset("drawable:travel_explore", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/travel_explore.xml", -1L, -1L)));
            case 24:
                return new DrawableAsset("drawable:videogame", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/videogame.xml", -1L, -1L)));
            case 25:
                return new DrawableAsset("drawable:wallet", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/wallet.xml", -1L, -1L)));
            case 26:
                return new DrawableAsset("drawable:wallpaper", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/wallpaper.xml", -1L, -1L)));
            case 27:
                return new DrawableAsset("drawable:warning", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/warning.xml", -1L, -1L)));
            case 28:
                // 28 is the last explicit case; a new drawable needs its own case before default,
                // or its index resolves to beach_access.
                return new DrawableAsset("drawable:watch", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/watch.xml", -1L, -1L)));
            // Handles every index outside 0 to 28, so index 30 and index -5 alike return the
            // beach_access drawable instead of failing.
            default:
                return new DrawableAsset("drawable:beach_access", IntSetUtils.asSet(new ComposeResourceEntry(ConfigEntry.DEFAULT, "composeResources/viyo.shared.generated.resources/drawable/beach_access.xml", -1L, -1L)));
        }
    }
}
