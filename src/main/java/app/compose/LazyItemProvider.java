package app.compose;

import z0.p_2;

public interface LazyItemProvider {
    Object getKey(int i);

    int getItemCount();

    /**
     * Items are optional. By default every index yields null.
     */
    default Object getItem(int i) {
        return null;
    }

    int indexOf(Object obj);

    void render(int i, Object obj, p_2 composer, int i2);
}
