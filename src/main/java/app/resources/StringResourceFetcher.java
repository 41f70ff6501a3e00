/*
 * Maps an integer index, fixed at construction, to one string key, and on each invoke call builds
 * a new ResourceGroup for that key through a single switch. Every branch has the same shape. The
 * key is "string:" plus a name, and the set is built from five ComposeResourceEntry objects:
 * Arabic, Spanish and Hindi language sets, a Chinese language plus China region pair, and the
 * default qualifier. All branches name the same five strings.commonMain.cvr paths and differ only
 * in the key and the two long values of each entry. Cases 0 to 28 are explicit, and any other
 * index, whether negative or too large, falls to the default branch.
 */
package app.resources;

import app.collections.DefaultQualifier;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import locale.LocaleSets;
import localization.ComposeResourceEntry;
import localization.LanguageQualifier;
import localization.Qualifier;
import localization.RegionQualifier;
import localization.ResourceGroup;

/**
 * Builds the resource group of one string key, picked by index, with its entries
 * for the ar, es, hi, zh-CN and default locales.
 */
public final class StringResourceFetcher implements Function0 {
  /**
   * Chooses the branch taken by invoke. It is public and final, so it is set once by the
   * constructor and read on every call. Values 0 to 28 each pick their own key, while 29 and any
   * value outside 0..28 pick the default branch.
   */
  public final int index;

  /**
   * Accepts any int without checking its range. An index such as -1 or 500 is not rejected here;
   * invoke later resolves it to the feat_cast_photo_cast_desc group.
   */
  public StringResourceFetcher(int index) {
    this.index = index;
  }

  /**
   * Meets the Kotlin Function0 contract, so the group comes back typed as Object, not
   * ResourceGroup. Nothing is cached. Each call allocates new qualifier sets, new entries and a
   * new ResourceGroup, so two calls on one instance return the same content in separate objects.
   */
  @Override
  public final Object invoke() {
    // Only these labels fix which index gives which key, and they do not follow name order: 0 is
    // apple_pay, 7 is age, 11 is assistant, 19 is agree and 22 is back. Renumbering a case changes
    // the key that an existing index yields. Every branch returns, so no case falls through into
    // the next.
    switch (this.index) {
      // Case 0, string:apple_pay. All five entries carry 29 as the second long, but the first long
      // differs by file, 578 for ar and 442 for default. The first value therefore has to be read
      // together with its path.
      case 0:
        // ListUtils.setOf receives an array of five entries, each made of a qualifier argument, a
        // path and two longs. Within the branch, only the zh-CN entry is built from an explicit
        // language and region pair instead of languageSet, matching its values-zh-rCN directory.
        return new ResourceGroup(
          "string:apple_pay", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 578L, 29L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 478L, 29L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 662L, 29L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 438L, 29L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 442L, 29L
      )}));
      // Case 1, string:dont_have_an_account. The second values differ by locale (64, 60, 72, 52,
      // 60), so a number from one locale's entry cannot be copied into another's when editing.
      case 1:
        return new ResourceGroup(
          "string:dont_have_an_account", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2563L, 64L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2159L, 60L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3403L, 72L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1917L, 52L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 1993L, 60L
      )}));
      // Case 2, string:editAIInput. The key keeps its mixed-case name exactly as written, unlike
      // the snake_case keys elsewhere. Its hi second value, 91, is about twice the default's 43.
      case 2:
        return new ResourceGroup(
          "string:editAIInput", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2628L, 55L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2220L, 47L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3476L, 91L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 1970L, 39L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2054L, 43L
      )}));
      // Case 3, string:edit_input_and_retry_ai. hi carries 191, the largest second value in any
      // branch, while zh-CN has 59. These values are given per locale and are not scaled from the
      // default's 71 anywhere in this code.
      case 3:
        return new ResourceGroup(
          "string:edit_input_and_retry_ai", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2684L, 111L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2268L, 79L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3568L, 191L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2010L, 59L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2098L, 71L
      )}));
      // Case 4, string:edit_profile. Its paths are the same as in every other branch, so only the
      // numbers, here for example 2348 and 40 for es, set its entries apart from those of other
      // keys in the same file.
      case 4:
        return new ResourceGroup(
          "string:edit_profile", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2796L, 68L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2348L, 40L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3760L, 104L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2070L, 44L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2170L, 36L
      )}));
      // Case 5, string:email. zh-CN and default both carry 21 as the second value but name
      // different files, values-zh-rCN and values. Equal numbers across entries are therefore not
      // duplicates.
      case 5:
        return new ResourceGroup(
          "string:email", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2865L, 57L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2389L, 41L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3865L, 29L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2115L, 21L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2207L, 21L
      )}));
      // Case 6, string:enjoy. As in case 5, zh-CN and default both use 21 as the second value,
      // while ar uses 29 and hi 45.
      case 6:
        return new ResourceGroup(
          "string:enjoy", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2923L, 29L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2431L, 25L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3895L, 45L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2137L, 21L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2229L, 21L
      )}));
      // Case 7, string:age, sits between enjoy and enter_valid_email and breaks name order. Its
      // zh-CN and default entries share the first value 173 but have second values 19 and 15. They
      // stay distinct because their paths differ.
      case 7:
        return new ResourceGroup(
          "string:age", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 233L, 27L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 201L, 19L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 269L, 27L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 173L, 19L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 173L, 15L
      )}));
      // Case 8, string:enter_valid_email. The ar second value, 101, is more than twice the
      // default's 49. The values are fixed per locale file and none is derived from another in
      // this code.
      case 8:
        return new ResourceGroup(
          "string:enter_valid_email", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 2953L, 101L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2457L, 77L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 3941L, 89L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2159L, 53L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2251L, 49L
      )}));
      // Case 9, string:enter_valid_password. zh-CN and default share 56 as the second value while
      // their first values, 2213 and 2301, differ. Matching one number across locales says nothing
      // about the other number.
      case 9:
        return new ResourceGroup(
          "string:enter_valid_password", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3055L, 80L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2535L, 72L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4031L, 104L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2213L, 56L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2301L, 56L
      )}));
      // Case 10, string:failed. ar, zh-CN and default use 22 as the second value, against 26 for
      // es and 30 for hi. The es value is above the ar value here, unlike most branches.
      case 10:
        return new ResourceGroup(
          "string:failed", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3136L, 22L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2608L, 26L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4136L, 30L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2270L, 22L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2358L, 22L
      )}));
      // Case 11, string:assistant, placed after failed. Its first values, 608 for ar and 472 for
      // default, lie near those of case 0 (578 and 442) and not near cases 10 and 12, so first
      // values do not grow with the case number.
      case 11:
        return new ResourceGroup(
          "string:assistant", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 608L, 37L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 508L, 29L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 692L, 37L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 468L, 25L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 472L, 29L
      )}));
      // Case 12 opens the feat_cast_ keys with string:feat_cast_audio_cast_desc. Cases 12 to 18,
      // 20, 21, 23 to 28 and the default branch all carry this prefix, with agree at 19 and back
      // at 22 placed among them.
      case 12:
        return new ResourceGroup(
          "string:feat_cast_audio_cast_desc", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3159L, 81L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2635L, 65L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4167L, 121L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2293L, 65L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2381L, 57L
      )}));
      // Case 13, string:feat_cast_back. es, zh-CN and default all use 30 as the second value, yet
      // their first values are 2701, 2359 and 2439, so each entry needs its own pair. It is a
      // separate key from string:back in case 22.
      case 13:
        return new ResourceGroup(
          "string:feat_cast_back", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3241L, 34L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2701L, 30L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4289L, 38L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2359L, 30L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2439L, 30L
      )}));
      // Case 14, string:feat_cast_casting. es has 45 as the second value and default has 37. As in
      // every branch, the entries are passed to setOf in the order ar, es, hi, zh-CN, default.
      case 14:
        return new ResourceGroup(
          "string:feat_cast_casting", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3276L, 49L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2732L, 45L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4328L, 57L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2390L, 41L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2470L, 37L
      )}));
      // Case 15, string:feat_cast_clear_selection. es uses a larger second value (45) than ar
      // (41), the reverse of most branches, which again shows these numbers are fixed per file and
      // not computed.
      case 15:
        return new ResourceGroup(
          "string:feat_cast_clear_selection", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3326L, 41L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2778L, 45L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4386L, 69L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2432L, 49L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2508L, 41L
      )}));
      // Case 16, string:feat_cast_device_certified_dmr. ar and es share 86 as the second value,
      // and zh-CN and default share 78. Within each pair the first values and the paths differ.
      case 16:
        return new ResourceGroup(
          "string:feat_cast_device_certified_dmr", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3368L, 86L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2824L, 86L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4456L, 130L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2482L, 78L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2550L, 78L
      )}));
      // Case 17, string:feat_cast_device_connecting. hi has the largest second value in the
      // branch, 99, against 55 for both es and default.
      case 17:
        return new ResourceGroup(
          "string:feat_cast_device_connecting", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3455L, 71L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2911L, 55L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4587L, 99L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2561L, 63L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2629L, 55L
      )}));
      // Case 18, string:feat_cast_device_not_supported. hi uses 174 against 78 for zh-CN, a gap of
      // 96 and the widest spread inside any feat_cast_ branch.
      case 18:
        return new ResourceGroup(
          "string:feat_cast_device_not_supported", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3527L, 94L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 2967L, 90L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4687L, 174L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2625L, 78L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2685L, 86L
      )}));
      // Case 19, string:agree, sits among the feat_cast_ keys, yet its first values (312 for ar,
      // 224 for default) lie near those of age in case 7 (233 and 173). Each index keeps its
      // meaning only while these labels stay unchanged.
      case 19:
        return new ResourceGroup(
          "string:agree", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 312L, 29L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 256L, 25L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 344L, 29L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 220L, 21L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 224L, 21L
      )}));
      // Case 20, string:feat_cast_device_regular_dmr, pairs by name with case 16's certified_dmr
      // key. Here zh-CN has the larger second value, 84 over the default's 56, whereas in case 16
      // both are 78.
      case 20:
        return new ResourceGroup(
          "string:feat_cast_device_regular_dmr", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3622L, 60L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3058L, 64L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4862L, 88L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2704L, 84L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2772L, 56L
      )}));
      // Case 21, string:feat_cast_help. es and default share 30 as the second value, ar and hi
      // share 46, and zh-CN uses 38.
      case 21:
        return new ResourceGroup(
          "string:feat_cast_help", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3751L, 46L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3183L, 30L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5055L, 46L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2857L, 38L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2881L, 30L
      )}));
      // Case 22, string:back. It shares no entry with feat_cast_back in case 13: for the default
      // file the first values are 502 here and 2439 there, although both entries name the same
      // values/strings.commonMain.cvr path.
      case 22:
        return new ResourceGroup(
          "string:back", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 646L, 24L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 538L, 20L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 730L, 28L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 494L, 20L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 502L, 20L
      )}));
      // Case 23, string:feat_cast_help_desc, is numbered after feat_cast_help (21), yet its ar, es
      // and hi first values (3683, 3123, 4951) are lower than feat_cast_help's (3751, 3183, 5055).
      // Within one file, first values do not rise with the case number.
      case 23:
        return new ResourceGroup(
          "string:feat_cast_help_desc", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3683L, 67L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3123L, 59L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 4951L, 103L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2789L, 67L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2829L, 51L
      )}));
      // Case 24, string:feat_cast_no_audio_files_found. ar uses 110 against 86 for es and 66 for
      // default. As in every branch, no locale is left out, so the set is built from five entries.
      case 24:
        return new ResourceGroup(
          "string:feat_cast_no_audio_files_found", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3798L, 110L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3214L, 86L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5102L, 134L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2896L, 70L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2912L, 66L
      )}));
      // Case 25, string:feat_cast_no_device_selected. The zh-CN and default first values, 2967 and
      // 2979, are only 12 apart but belong to different files. Closeness of numbers across entries
      // links nothing.
      case 25:
        return new ResourceGroup(
          "string:feat_cast_no_device_selected", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 3909L, 104L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3301L, 92L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5237L, 152L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 2967L, 68L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 2979L, 80L
      )}));
      // Case 26, string:feat_cast_no_devices_found, differs from case 25's key only in wording.
      // The two are separate groups with their own numbers, for example 4014 for ar here against
      // 3909 there.
      case 26:
        return new ResourceGroup(
          "string:feat_cast_no_devices_found", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4014L, 94L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3394L, 82L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5390L, 106L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3036L, 74L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3060L, 54L
      )}));
      // Case 27, string:feat_cast_open_in_player. es and zh-CN share 60 as the second value, while
      // ar uses 64 and default 52.
      case 27:
        return new ResourceGroup(
          "string:feat_cast_open_in_player", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4109L, 64L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3477L, 60L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5497L, 92L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3111L, 60L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3115L, 52L
      )}));
      // Case 28, string:feat_cast_open_wifi_settings, is the last explicit label: index 28 lands
      // here, and 29 and beyond go to default. zh-CN's first value, 3172, is above the default's
      // 3168, and both use 64 as the second value.
      case 28:
        return new ResourceGroup(
          "string:feat_cast_open_wifi_settings", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4174L, 72L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3538L, 76L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5590L, 100L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3172L, 64L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3168L, 64L
      )}));
      // Any index other than 0 to 28 lands here and yields string:feat_cast_photo_cast_desc. That
      // includes 29, negative values and large values. A new index with no case of its own above
      // also returns this group.
      default:
        // The second values match case 12's feat_cast_audio_cast_desc in four of five entries (65,
        // 121, 65, 57) and differ only for ar, 73 here against 81 there. As in case 28, the zh-CN
        // first value (3237) exceeds the default's (3233).
        return new ResourceGroup(
          "string:feat_cast_photo_cast_desc", ListUtils.setOf(new ComposeResourceEntry[]{new ComposeResourceEntry( LocaleSets.languageSet("ar"),
        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4247L, 73L
      ), new ComposeResourceEntry( LocaleSets.languageSet("es"),
        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3615L, 65L
      ), new ComposeResourceEntry( LocaleSets.languageSet("hi"),
        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5691L, 121L
      ), new ComposeResourceEntry( ListUtils.setOf(new Qualifier[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr", 3237L, 65L
      ), new ComposeResourceEntry( DefaultQualifier.INSTANCE,
        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3233L, 57L
      )}));
    }
  }
}
