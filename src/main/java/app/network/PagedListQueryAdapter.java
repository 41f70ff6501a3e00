/*
 * Runs a filtered search through HttpConfig.search and wraps the converted products in a Search
 * model. Flags report resolved only, and progress is ProgressAppend. The MapUtilsKt payload
 * supplies the price bounds, category, query text and sort id.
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
import app.config3.ProgressAppend;
import app.config3.ProgressBarState;
import app.markdown.MarkdownRenderer;
import app.markdown.ProductDTO;
import app.markdown.SearchDTO;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;
import shop.model.Search;

public final class PagedListQueryAdapter extends AbstractWrapper {
    public final HttpConfig source;

    public PagedListQueryAdapter(HttpConfig source, EventSender state) {
        super(state);
        this.source = source;
    }

    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public ProgressBarState getState() {
        return ProgressAppend.INSTANCE;
    }

    @Override
    public Object resolveWith(Envelope envelope) {
        if(envelope != null) {
            SearchDTO searchResult = (SearchDTO) envelope.primary;
            // A null envelope or null SearchDTO gives null, but a SearchDTO whose products list is
            // null still yields a Search, holding CollectionConstants.EMPTY.
            if(searchResult != null) {
                Iterable items = searchResult.products;
                List products;
                if(items != null) {
                    // Each ProductDTO becomes one model through MarkdownRenderer.toModel, order
                    // kept; for example, two DTOs give a Search of two products.
                    Collection productsCollection = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(items, 10));
                    Iterator iterator = items.iterator();
                    while(iterator.hasNext()) {
                        ProductDTO item;
                        item = (ProductDTO) iterator.next();
                        productsCollection.add(MarkdownRenderer.toModel(item));
                    }
                    products = (List) productsCollection;
                } else {
                    products = CollectionConstants.EMPTY;
                }
                return new Search(products);
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        MapUtilsKt request = (MapUtilsKt) payload;
        // Arguments go in the order minPrice, maxPrice, categoryId, query, sortId, which must
        // match search's parameter list.
        return ((HttpConfig) this.source).search(clientId, request.minPrice, request.maxPrice, request.categoryId, request.query, request.sortId, callback);
    }
}
