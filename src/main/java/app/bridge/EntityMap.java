/*
 * Maps the five predefined XML entity names to the characters they stand for, in a HashMap built
 * per instance.
 */
package app.bridge;

import java.util.HashMap;
import java.util.HashSet;

import app.arrays.ArrayWrappers;
import app.collections.ArrayExtensions;
import app.collections.MapExtensions;

public final class EntityMap {
    public final HashMap<String, String> entities;

    public EntityMap() {
        // Capacity 8 with the default 0.75 load factor allows 6 entries before resizing, so the
        // five puts never trigger a resize.
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put("gt", ">");
        hashMap.put("lt", "<");
        hashMap.put("amp", "&");
        hashMap.put("apos", "'");
        hashMap.put("quot", "\"");
        this.entities = hashMap;
    }

    static {
        // Predefined XML entity names and the characters they stand for.
        ArrayExtensions.copyInto(new String[]{"gt", "lt", "amp", "apos", "quot"}, new HashSet(MapExtensions.capacityFor(5)));
        ArrayWrappers.wrap(new String[]{">", "<", "&", "'", "\""});
    }
}
