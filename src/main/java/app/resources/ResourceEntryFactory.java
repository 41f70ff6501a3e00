/*
 * Maps a fixed integer index to one Compose resource descriptor, building it only when invoke is
 * called. Indexes 0 to 4 yield drawables backed by XML files, 5 to 15 yield fonts backed by TTF
 * files, 16 to 28 yield localized strings, and any other value yields the close string. The index
 * is the only state: it is set in the constructor and read by invoke, so one instance always
 * describes the same resource. Each call to invoke builds new descriptor and item objects, and
 * nothing is cached between calls.
 */
package app.resources;

import app.collections.DefaultQualifier;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import locale.LocaleSets;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.FontResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.RegionQualifier;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.StringResource;
import util.StringSetUtils;

/**
 * Builds the drawable, font or string resource selected by the index given at construction.
 */
public final class ResourceEntryFactory implements Function0 {

    /**
     * Set once in the constructor and never changed afterwards, so it alone decides which branch
     * invoke takes. Values 0 to 28 reach a dedicated case. Anything else, including negative
     * numbers, falls through to the default branch.
     */
    public final int index;

    /**
     * Stores the index without any range check, so an out-of-range value is not rejected here. It
     * silently produces the close string later, when invoke runs.
     */
    public ResourceEntryFactory(int index) {
        this.index = index;
    }

    /**
     * Returns Object because Function0 is used as a raw type. Callers must cast the result to
     * DrawableResource, FontResource or StringResource according to the index range they passed.
     * Each call runs the switch again and allocates fresh objects, so two invocations on the same
     * instance return distinct but equivalent descriptors.
     */
    @Override // Function0
    public final Object invoke() {
        // The cases are grouped by kind rather than sorted by key. Drawables come first, then
        // fonts, then strings. The order of keys inside each group is not alphabetical, so an
        // index cannot be derived from a resource name; it must be read from this switch.
        switch (this.index) {
            // Index 0 is the first of five drawable cases.
            case 0:
                // Each drawable is keyed "drawable:" plus its file name without the extension. It
                // points at a single file under the drawable directory, tagged with
                // DefaultQualifier.INSTANCE. Offset and size are both -1 here, unlike the string
                // entries, which give an explicit byte window into a shared file.
                return new DrawableResource("drawable:bell", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/bell.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:bookmark", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/bookmark.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:check", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/check.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:close", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/close.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:coupon", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/drawable/coupon.xml", -1L, -1L)));
            // Indexes 5 through 15 build fonts. They follow the same single-item pattern as the
            // drawables, with the key prefix "font:" and a .ttf path under the font directory.
            case 5:
                return new FontResource("font:lato_black", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_black.ttf", -1L, -1L)));
            case 6:
                return new FontResource("font:lato_thin_italic", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_thin_italic.ttf", -1L, -1L)));
            case 7:
                // Case 7 sits between two lato entries, which shows that font indexes do not
                // follow the family or weight order of the file names.
                return new FontResource("font:stallion_beatsides_regular", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/stallion_beatsides_regular.ttf", -1L, -1L)));
            case 8:
                return new FontResource("font:lato_black_italic", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_black_italic.ttf", -1L, -1L)));
            case 9:
                return new FontResource("font:lato_bold", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_bold.ttf", -1L, -1L)));
            case 10:
                return new FontResource("font:lato_bold_italic", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_bold_italic.ttf", -1L, -1L)));
            case 11:
                return new FontResource("font:lato_italic", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_italic.ttf", -1L, -1L)));
            case 12:
                return new FontResource("font:lato_light", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_light.ttf", -1L, -1L)));
            case 13:
                return new FontResource("font:lato_light_italic", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_light_italic.ttf", -1L, -1L)));
            case 14:
                return new FontResource("font:lato_regular", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_regular.ttf", -1L, -1L)));
            case 15:
                return new FontResource("font:lato_thin", StringSetUtils.singletonSet(new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/font/lato_thin.ttf", -1L, -1L)));
            // Indexes 16 through 28 build strings. Each one is keyed "string:" plus a bare name,
            // and the same bare name is also passed as the second argument. Each holds five items,
            // one per variant: ar, es and hi from LocaleSets.forLanguage, zh with region CN, and
            // the default. The two numbers fill the offset and size parameters of ResourceItem,
            // which locate the entry inside that variant's strings.commonMain.cvr file.
            case 16:
                // The same key has different offsets and sizes in each variant file, because each
                // file is laid out on its own. For example, already_latest_version starts at 423
                // with size 86 in the ar file, but at 307 with size 74 in the default file.
                return new StringResource("string:already_latest_version", "already_latest_version", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 423L, 86L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 343L, 70L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 459L, 134L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 291L, 82L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 307L, 74L)}));
            case 17:
                // Only the zh-CN qualifier is built inline. It combines a LanguageQualifier and a
                // RegionQualifier into one set through ListUtils.toSet, whereas the other locales
                // get their qualifier from a single language code.
                return new StringResource("string:button_voice", "button_voice", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 856L, 64L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 744L, 52L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1076L, 108L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 680L, 44L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 688L, 44L)}));
            case 18:
                // In the default file, cancel spans 733 plus 22 and ends just before 755. The next
                // key in alphabetical order, cart, starts at 756, so neighbouring entries are one
                // byte apart.
                return new StringResource("string:cancel", "cancel", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 921L, 30L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 797L, 26L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1185L, 50L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 725L, 22L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 733L, 22L)}));
            case 19:
                return new StringResource("string:add_new_address", "add_new_address", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 33L, 63L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 33L, 55L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 49L, 75L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 33L, 43L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 33L, 43L)}));
            case 20:
                // The one-byte spacing also holds in the locale files. In the ar file, cancel ends
                // at 921 + 30 = 951, and cart starts at 952.
                return new StringResource("string:cart", "cart", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 952L, 28L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 824L, 24L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1236L, 32L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 748L, 24L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 756L, 20L)}));
            case 21:
                // Cash continues the chain in the default file. Cart ends at 756 + 20 = 776, so
                // cash starts at 777.
                return new StringResource("string:cash", "cash", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 981L, 20L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 849L, 24L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1269L, 24L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 773L, 20L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 777L, 20L)}));
            case 22:
                // Categories begins at 798 in the default file, right after cash's 777 + 20 = 797.
                // Its size of 34 then pushes category to 833.
                return new StringResource("string:categories", "categories", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1002L, 34L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 874L, 34L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1294L, 54L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 794L, 26L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 798L, 34L)}));
            case 23:
                return new StringResource("string:category", "category", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1037L, 32L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 909L, 32L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1349L, 40L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 821L, 24L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 833L, 28L)}));
            case 24:
                // Change in the es file starts at 942. That equals category's 909 + 32 = 941, plus
                // the one-byte gap.
                return new StringResource("string:change", "change", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1070L, 30L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 942L, 26L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1390L, 34L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 846L, 22L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 862L, 22L)}));
            case 25:
                return new StringResource("string:checkout", "checkout", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1101L, 32L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 969L, 24L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1425L, 40L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 869L, 24L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 885L, 28L)}));
            case 26:
                // Choose_shipping_type has the largest sizes among these keys, for example 100 in
                // the hi file against 56 in the default file. So a size cannot be inferred from
                // one variant and reused for another.
                return new StringResource("string:choose_shipping_type", "choose_shipping_type", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1134L, 64L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 994L, 56L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1466L, 100L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 894L, 52L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 914L, 56L)}));
            // Case 27 appears late in the switch, but its entry comes first in every file.
            case 27:
                // Active starts at offset 10 in all five variant files, which is the lowest offset
                // in this switch. This matches it sorting first among these keys, so the bytes
                // before offset 10 in each file hold no entry listed here.
                return new StringResource("string:active", "active", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 10L, 22L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 10L, 22L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 10L, 38L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 10L, 22L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 10L, 22L)}));
            // City is the last numbered case. Its offsets follow choose_shipping_type, for example
            // 914 + 56 = 970 in the default file, so city starts at 971.
            case 28:
                // City's entries end exactly one byte before the default branch's close offsets in
                // the three files both name. For example, in the ar file 1199 + 32 = 1231, and
                // close starts at 1232.
                return new StringResource("string:city", "city", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1199L, 32L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 1051L, 24L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1567L, 28L), new ResourceItem(ListUtils.toSet(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}), "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 947L, 24L), new ResourceItem(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 971L, 20L)}));
            // Every index not matched above reaches this branch, including negatives and values
            // above 28, so no input makes invoke throw.
            default:
                // Close is built with the same ResourceItem layout as the other string cases. Its
                // offsets sit directly after city's in each listed file: 1051 + 24 + 1 = 1076 for
                // es, and 1567 + 28 + 1 = 1596 for hi.
                return new StringResource("string:close", "close", ListUtils.toSet(new ResourceItem[]{new ResourceItem(LocaleSets.forLanguage("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 1232L, 29L), new ResourceItem(LocaleSets.forLanguage("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 1076L, 21L), new ResourceItem(LocaleSets.forLanguage("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 1596L, 45L)}));
        }
    }
}
