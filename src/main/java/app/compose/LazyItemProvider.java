/*
 * Contract for a keyed, indexed item source that can also render an item through a composer;
 * getItem returns null unless an implementation overrides it.
 */
package app.compose;

import androidx.compose.runtime.Composer;

public interface LazyItemProvider {
    Object getKey(int i);

    int getItemCount();

    default Object getItem(int i) {
        return null;
    }

    int indexOf(Object obj);

    void render(int i, Object obj, Composer composer, int i2);
}
