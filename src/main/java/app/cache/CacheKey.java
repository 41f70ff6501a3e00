/*
 * Cache lookup key made of a ResourceKey, CacheOptions and a tag. Two keys match only when the
 * other object's class is exactly CacheKey and all three parts compare equal through
 * Checks.areEqual.
 */
package app.cache;

import common.CacheOptions;
import common.Checks;

import java.util.Arrays;

import resource.ResourceKey;

public final class CacheKey {
   public final ResourceKey key;
   public final int hash;
   public final CacheOptions options;
   public final String tag;

   public CacheKey(ResourceKey key, CacheOptions options, String tag) {
      super();
      this.key = key;
      this.options = options;
      this.tag = tag;
      // The hash is computed once from all three parts, with null parts counting as 0. If a part's
      // own hashCode changed after construction, this stored value would no longer agree with
      // equals.
      this.hash = Arrays.hashCode(new Object[]{key, options, tag});
   }

   @Override
   public final boolean equals(Object rawThat) {
      if (rawThat == null) return false;
      if (rawThat == this) return true;

      if (!rawThat.getClass().equals(CacheKey.class)) return false;
      CacheKey that = (CacheKey) rawThat;
      if (!Checks.areEqual(this.key, that.key)) return false;
      if (!Checks.areEqual(this.options, that.options)) return false;
      if (!Checks.areEqual(this.tag, that.tag)) return false;
      return true;
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
