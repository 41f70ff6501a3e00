/*
 * Maps an integer fixed at construction to one string-resource descriptor. invoke switches on
 * selector and builds a fresh ResourceGroup from a string key and a set of ComposeResourceEntry
 * objects. Each entry pairs a locale qualifier with a path under a values directory for its
 * language, plus two long literals. Cases 0 through 28 each name their own key, and every other
 * selector value, negative ones included, falls to the default group. The only field is the final
 * selector, so one instance builds its group from the same literals on every call and keeps no
 * state between calls.
 */
package app.resources;

import compose.ComposeResourceEntry;
import compose.LanguageQualifier;
import compose.LanguageTag;
import compose.RegionQualifier;
import compose.ResourceGroup;
import sets.LocaleSets;
import kotlin.jvm.functions.Function0;

import app.collections.DefaultQualifier;
import app.collections.ListUtils;

// Builds the localized string resource descriptor chosen by the selector.
public final class StringResourceProvider2 implements Function0 {
   /**
    * Picks the switch branch that invoke takes. It is final and written only by the constructor,
    * so an instance stays bound to one key for its whole life. There is no range check: any value
    * outside 0 to 28 reaches the default branch instead of failing.
    */
   public final int selector;

   /**
    * Accepts any int without validation. For example, new StringResourceProvider2(3) later yields
    * the basket_is_empty group, while new StringResourceProvider2(42) yields the newChatTopic
    * group from the default branch.
    */
   public StringResourceProvider2(int selector) {
      this.selector = selector;
   }

   /**
    * Implements the no-argument call of Function0 with an Object return type, so code that needs
    * the result as a ResourceGroup has to cast it. Each call allocates a new group, a new entry
    * array and new qualifier sets. Nothing is cached, so two calls never return the same object,
    * even on one instance.
    */
   @Override
   public final Object invoke() {
      // Every branch ends in a return, so no break statements are needed and no case can fall
      // through into the next one. The branches are not in key order: case 1 is agree_with and
      // case 13 is already_have_account. The number-to-key mapping has to be read from the case
      // labels, and renumbering a case changes what an instance built with that number returns.
      switch(this.selector) {
         // Selector 0 builds the feat_cast_please_connect_wifi_for_scan group. Its five entries
         // follow the order used by nearly every branch: ar, es, hi, then the zh plus CN pair,
         // then the DefaultQualifier entry. The ar entry, for instance, passes 4321 and 170 as its
         // two long arguments.
         case 0:
            return new ResourceGroup(
               "string:feat_cast_please_connect_wifi_for_scan",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4321L, 170L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3681L, 166L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 5813L, 286L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3303L,
                        130L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3291L, 142L)
                  }
               )
            );
         // Selector 1, agree_with. The zh entry builds its qualifier set differently from the
         // others. Instead of LocaleSets.setOf with one code, it passes a two-element LanguageTag
         // array, holding a LanguageQualifier for zh and a RegionQualifier for CN, through
         // ListUtils.toSet. Here that entry's longs are 193 and 26.
         case 1:
            return new ResourceGroup(
               "string:agree_with",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 261L, 50L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 221L, 34L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 297L, 46L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        193L,
                        26L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 189L, 34L)
                  }
               )
            );
         // Selector 2, feat_cast_preparing. The zh-CN and default entries share their first long,
         // 3571, but differ in the second, 43 against 39. An edit made to one of these pairs must
         // not be copied onto the other.
         case 2:
            return new ResourceGroup(
               "string:feat_cast_preparing",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4677L, 59L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3997L, 43L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6473L, 83L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3571L,
                        43L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3571L, 39L)
                  }
               )
            );
         // Selector 3, basket_is_empty. ar and es both carry 55 as their second long, while their
         // first values, 671 and 559, differ. Each pair belongs to its own entry and is passed
         // unchanged to ComposeResourceEntry; nothing in this class computes or checks it.
         case 3:
            return new ResourceGroup(
               "string:basket_is_empty",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 671L, 55L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 559L, 55L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 759L, 71L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        515L,
                        47L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 523L, 47L)
                  }
               )
            );
         // Selector 4, feat_cast_preparing_desc. The zh-CN and default entries carry identical
         // longs, 3434 and 136. They differ only in their qualifier argument and their path, and
         // those are what set the two objects apart in the array handed to ListUtils.toSet.
         case 4:
            return new ResourceGroup(
               "string:feat_cast_preparing_desc",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4492L, 184L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 3848L, 148L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6100L, 372L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3434L,
                        136L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3434L, 136L)
                  }
               )
            );
         // Selector 5, feat_cast_searching_devices. Each path names its language directory:
         // values-ar, values-es, values-hi, values-zh-rCN, or plain values for the default. Every
         // branch reuses exactly these paths. Only the key and the long pairs change from branch
         // to branch, here 4737 and 95 for ar.
         case 5:
            return new ResourceGroup(
               "string:feat_cast_searching_devices",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4737L, 95L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4041L, 71L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6557L, 107L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3615L,
                        63L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3611L, 63L)
                  }
               )
            );
         // Selector 6, feat_cast_selected_count. es and hi both carry 60 as their second long,
         // while ar and default both carry 52. Because such repeats are common, locate an entry by
         // its qualifier and path when editing, not by searching for its numbers.
         case 6:
            return new ResourceGroup(
               "string:feat_cast_selected_count",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4833L, 52L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4113L, 60L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6665L, 60L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3679L,
                        56L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3675L, 52L)
                  }
               )
            );
         // Selector 7, feat_cast_stop_casting. zh-CN and default share 46 as their second long,
         // with first values 3736 and 3728. Because each case returns from inside its own block,
         // only the selected branch's array and set literals are evaluated, and the other
         // twenty-nine groups are never built on this call.
         case 7:
            return new ResourceGroup(
               "string:feat_cast_stop_casting",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4886L, 58L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4174L, 58L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6726L, 86L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3736L,
                        46L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3728L, 46L)
                  }
               )
            );
         // Selector 8, feat_cast_video_cast_desc. The languages are listed inline in each branch's
         // array literal. Adding a language means adding one more ComposeResourceEntry element to
         // every branch that should offer it, since nothing derives the list of languages from a
         // shared source.
         case 8:
            return new ResourceGroup(
               "string:feat_cast_video_cast_desc",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 4945L, 93L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4233L, 69L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6813L, 125L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3783L,
                        65L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3775L, 57L)
                  }
               )
            );
         // Selector 9, feat_cast_wifi_not_connected. es, zh-CN and default all carry 68 as their
         // second long, with first values 4303, 3849 and 3833. ar's pair is 5039 and 64, and hi's
         // is 6939 and 96.
         case 9:
            return new ResourceGroup(
               "string:feat_cast_wifi_not_connected",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5039L, 64L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4303L, 68L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 6939L, 96L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3849L,
                        68L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3833L, 68L)
                  }
               )
            );
         // Selector 10, filter. The default entry passes DefaultQualifier.INSTANCE, where the
         // other entries pass a qualifier set built by LocaleSets.setOf or ListUtils.toSet. The
         // same static instance is reused in every branch that has a default entry; here its longs
         // are 3902 and 22.
         case 10:
            return new ResourceGroup(
               "string:filter",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5104L, 30L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4372L, 26L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7036L, 42L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3918L,
                        22L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3902L, 22L)
                  }
               )
            );
         // Selector 11, flash_sale. Every entry is created with new inside this branch. Two invoke
         // results therefore never share a ComposeResourceEntry object, even when both come from
         // the same selector. zh-CN and default both carry 34 as their second long.
         case 11:
            return new ResourceGroup(
               "string:flash_sale",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5135L, 38L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4399L, 42L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7079L, 58L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3941L,
                        34L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3925L, 34L)
                  }
               )
            );
         // Selector 12, forget_password. Unlike the two branches before it, zh-CN (3976 and 43)
         // and default (3960 and 47) differ in both longs here. No pair can be assumed from a
         // neighbouring entry.
         case 12:
            return new ResourceGroup(
               "string:forget_password",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5174L, 67L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4442L, 59L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7138L, 75L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        3976L,
                        43L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 3960L, 47L)
                  }
               )
            );
         // Selector 13, already_have_account. The default entry's first long, 246, is larger than
         // zh-CN's 242. That is the reverse of case 0, where default's 3291 is below zh-CN's 3303,
         // so the relation between these two entries is not fixed across branches.
         case 13:
            return new ResourceGroup(
               "string:already_have_account",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 342L, 80L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 282L, 60L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 374L, 84L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        242L,
                        48L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 246L, 60L)
                  }
               )
            );
         // Selector 14, best_offer_for_you. hi's pair is 831 and 118, while ar and es both end in
         // 54. As in case 13, default's first long, 571, is above zh-CN's 563.
         case 14:
            return new ResourceGroup(
               "string:best_offer_for_you",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 727L, 54L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 615L, 54L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 831L, 118L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        563L,
                        50L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 571L, 50L)
                  }
               )
            );
         // Selector 15, format_voice_suggestion_html. All five entries carry 60 as their second
         // long, as all five carry 34 in the google_pay branch (case 18). The first values still
         // differ, ranging from 7214 for hi down to 4008 for default.
         case 15:
            return new ResourceGroup(
               "string:format_voice_suggestion_html",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5242L, 60L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4502L, 60L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7214L, 60L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4020L,
                        60L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4008L, 60L)
                  }
               )
            );
         // Selector 16, get_off. default's second long, 31, is the smallest of the five here and
         // differs from zh-CN's 39. Their first values, 4069 and 4081, are close but not equal.
         case 16:
            return new ResourceGroup(
               "string:get_off",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5303L, 51L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4563L, 47L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7275L, 83L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4081L,
                        39L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4069L, 31L)
                  }
               )
            );
         // Selector 17, getting_start. ComposeResourceEntry always receives its arguments in the
         // same order: the qualifier first, then the path, then the two longs. Swapping two
         // literals would put them in the wrong positions without any error here. default carries
         // 45 against the 41 of zh-CN and es.
         case 17:
            return new ResourceGroup(
               "string:getting_start",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5355L, 53L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4611L, 41L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7359L, 77L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4121L,
                        41L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4101L, 45L)
                  }
               )
            );
         // Selector 18, google_pay. Every entry carries 34 as its second long. The first values
         // still vary per language: 5409 for ar, 4653 for es, 7437 for hi, 4163 for zh-CN and 4147
         // for default.
         case 18:
            return new ResourceGroup(
               "string:google_pay",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5409L, 34L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4653L, 34L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7437L, 34L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4163L,
                        34L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4147L, 34L)
                  }
               )
            );
         // Selector 19 builds the help group from three entries only: ar, es and hi. It has no
         // zh-CN entry and no DefaultQualifier entry, unlike the help_center branch that follows.
         // The array handed to ListUtils.toSet therefore has three elements, where the other
         // branches pass five.
         case 19:
            return new ResourceGroup(
               "string:help",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5500L, 36L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4728L, 20L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7544L, 36L)
                  }
               )
            );
         // Selector 20, help_center, with five entries again. Its first values for ar, es and hi
         // (5444, 4688 and 7472) differ from the help branch's 5500, 4728 and 7544. The two keys
         // do not share any entry pair.
         case 20:
            return new ResourceGroup(
               "string:help_center",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5444L, 55L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4688L, 39L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7472L, 71L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4198L,
                        35L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4182L, 35L)
                  }
               )
            );
         // Selector 21, home. es, zh-CN and default all carry 20 as their second long; hi's is 24
         // and ar's is 36.
         case 21:
            return new ResourceGroup(
               "string:home",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5537L, 36L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4749L, 20L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7581L, 24L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4234L,
                        20L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4218L, 20L)
                  }
               )
            );
         // Selector 22, image_loading_error. It carries the largest second longs of the image
         // branches: 211 for ar and 295 for hi, against 135 for both es and default.
         case 22:
            return new ResourceGroup(
               "string:image_loading_error",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5574L, 211L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4770L, 135L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7606L, 295L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4255L,
                        131L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4239L, 135L)
                  }
               )
            );
         // Selector 23, image_loading_wait. default's second long, 66, is below zh-CN's 74. ar
         // carries 5786 and 114.
         case 23:
            return new ResourceGroup(
               "string:image_loading_wait",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5786L, 114L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4906L, 78L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 7902L, 166L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4387L,
                        74L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4375L, 66L)
                  }
               )
            );
         // Selector 24, image_save_failed. default carries 4442 and 117, while zh-CN carries 4462
         // and 101. Here default has the larger second value even though its first value is
         // smaller.
         case 24:
            return new ResourceGroup(
               "string:image_save_failed",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 5901L, 161L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 4985L, 121L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 8069L, 245L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4462L,
                        101L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4442L, 117L)
                  }
               )
            );
         // Selector 25, button_request_permission. It sits between image_save_failed and
         // image_save_successfully in the numbering, which shows again that selector order does
         // not follow the keys. ar and es both carry 73 as their second long, and default's first
         // long, 622, is above zh-CN's 614.
         case 25:
            return new ResourceGroup(
               "string:button_request_permission",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 782L, 73L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 670L, 73L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 950L, 125L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        614L,
                        65L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 622L, 65L)
                  }
               )
            );
         // Selector 26, image_save_successfully. zh-CN's second long, 111, exceeds both es's 95
         // and default's 91, while hi's is the largest at 155.
         case 26:
            return new ResourceGroup(
               "string:image_save_successfully",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 6063L, 107L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 5107L, 95L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 8315L, 155L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4564L,
                        111L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4560L, 91L)
                  }
               )
            );
         // Selector 27, name. hi's first long, 11144, is the only five-digit value among the
         // labelled cases. ar carries 7904 and es carries 6516.
         case 27:
            return new ResourceGroup(
               "string:name",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 7904L, 28L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 6516L, 20L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 11144L, 24L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        5865L,
                        20L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 5841L, 20L)
                  }
               )
            );
         // Selector 28, image_saving. This is the highest selector with a label of its own; any
         // value of 29 or more goes to the default branch below. default's pair here is 4652 and
         // 44.
         case 28:
            return new ResourceGroup(
               "string:image_saving",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 6171L, 64L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 5203L, 44L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 8471L, 92L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        4676L,
                        52L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 4652L, 44L)
                  }
               )
            );
         // Reached by every selector without a label from 0 to 28, such as -1, 29 or
         // Integer.MAX_VALUE. An out-of-range selector therefore yields the newChatTopic group
         // rather than an exception. Its entries follow the same five-language layout, with hi
         // carrying 11169 and 52.
         default:
            return new ResourceGroup(
               "string:newChatTopic",
               ListUtils.toSet(
                  new ComposeResourceEntry[]{
                     new ComposeResourceEntry(LocaleSets.setOf("ar"), "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr", 7933L, 48L),
                     new ComposeResourceEntry(LocaleSets.setOf("es"), "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr", 6537L, 36L),
                     new ComposeResourceEntry(LocaleSets.setOf("hi"), "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr", 11169L, 52L),
                     new ComposeResourceEntry(
                        ListUtils.toSet(new LanguageTag[]{new LanguageQualifier("zh"), new RegionQualifier("CN")}),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        5886L,
                        36L
                     ),
                     new ComposeResourceEntry(DefaultQualifier.INSTANCE, "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr", 5862L, 32L)
                  }
               )
            );
      }
   }
}
