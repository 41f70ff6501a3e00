/*
 * Options value with no instance fields and one shared INSTANCE; equals accepts any DefaultOptions
 * without reading any state.
 */
package app.client;

import common.ObjectUtils;

import java.util.Arrays;

public final class DefaultOptions {

    public static final DefaultOptions INSTANCE = new DefaultOptions();

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DefaultOptions)) return false;
        return ObjectUtils.areEqual(null, null)
                && ObjectUtils.areEqual(null, null)
                && ObjectUtils.areEqual(null, null)
                && ObjectUtils.areEqual(null, null)
                && ObjectUtils.areEqual(null, null);
    }

    @Override
    public int hashCode() {
        // The array is built from constants alone, so Arrays.hashCode returns the same number on
        // every call and for every instance.
        Object[] fields = {
                false,
                false,
                null,
                false,
                false,
                null,
                null,
                null,
                null
        };
        return Arrays.hashCode(fields);
    }
}
