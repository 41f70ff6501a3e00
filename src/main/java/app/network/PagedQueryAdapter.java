/*
 * Requests one wishlist page through HttpConfig.getWishlist and builds a Wishlist from the
 * envelope's PageDTO. Categories are converted with CategoryUiKt.toCategoryItem and products with
 * MarkdownRenderer.toModel. All flags report true and progress is ProgressAlways. The payload must
 * be a CategoryParams, whose page is the only value sent.
 */
package app.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.base.AbstractWrapper;
import app.collections.CollectionConstants;
import app.collections.CollectionUtilsKt;
import kotlin.coroutines.Continuation;
import app.config3.EventSender;
import app.config3.ProgressAlways;
import app.config3.ProgressBarState;
import app.markdown.CategoryDTO;
import app.markdown.CategoryUiKt;
import app.markdown.MarkdownRenderer;
import app.markdown.PageDTO;
import app.markdown.ProductDTO;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;
import shop.model.Wishlist;

public final class PagedQueryAdapter extends AbstractWrapper {
    /**
     * Held as ApiDataSource yet cast to HttpConfig in invokeWithTag, so the instance passed in
     * must be an HttpConfig.
     */
    public final ApiDataSource source;

    public PagedQueryAdapter(ApiDataSource source, EventSender state) {
        super(state);
        this.source = source;
    }

    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public ProgressBarState getState() {
        return ProgressAlways.INSTANCE;
    }

    @Override
    public Object resolveWith(Envelope envelope) {
        if(envelope != null) {
            PageDTO categoryResponse = (PageDTO) envelope.primary;
            if(categoryResponse != null) {
                // products starts as the shared empty list and is replaced only when the DTO has
                // products, so a missing list maps to empty rather than null.
                List products = CollectionConstants.EMPTY;
                List categories;
                Iterable items = categoryResponse.categories;
                if(items != null) {
                    Collection categoriesCollection = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(items, 10));
                    Iterator iterator = items.iterator();
                    while(iterator.hasNext()) {
                        CategoryDTO item;
                        item = (CategoryDTO) iterator.next();
                        categoriesCollection.add(CategoryUiKt.toCategoryItem(item));
                    }
                    categories = (List) categoriesCollection;
                } else {
                    // At this point products still holds CollectionConstants.EMPTY, so a null
                    // categories list also becomes the empty list.
                    categories = products;
                }

                Iterable iterable = categoryResponse.products;
                if(iterable != null) {
                    Collection productsCollection = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator iterator = iterable.iterator();
                    while(iterator.hasNext()) {
                        ProductDTO item;
                        item = (ProductDTO) iterator.next();
                        productsCollection.add(MarkdownRenderer.toModel(item));
                    }
                    products = (List) productsCollection;
                }
                // For example, two categories and a null product list give a Wishlist of two
                // category items and an empty product list.
                return new Wishlist(categories, products);
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        int page = ((CategoryParams) payload).page;
        // The second argument is always null; only clientId, page and callback vary.
        return ((HttpConfig) this.source).getWishlist(clientId, null, page, callback);
    }
}
