/*
 * One shared synchronized map whose entries drop once their keys are garbage collected.
 */
package app.compat;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewTagRegistry {

    public static final Map tags =
            Collections.synchronizedMap(new WeakHashMap<>());

}
