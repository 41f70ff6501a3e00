/*
 * Loads search filter data through HttpConfig.getSearchFilters and turns the envelope's
 * SearchFilterDTO into a SearchFilter of category items plus integer minimum and maximum prices.
 * All flags report true and progress is ProgressAlways. The payload carries nothing and must be
 * Unit.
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
import kotlin.Unit;
import app.markdown.CategoryDTO;
import app.markdown.CategoryUiKt;
import app.markdown.SearchFilterDTO;
import app.model3.Envelope;
import app.network.api.ApiDataSource;
import app.network.api.HttpConfig;
import shop.model.SearchFilter;

public final class StatsQueryAdapter extends AbstractWrapper {
    public final HttpConfig source;

    public StatsQueryAdapter(HttpConfig source, EventSender state) {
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
        // Only a null envelope or null DTO yields null; a present DTO with every field missing
        // still yields a SearchFilter of EMPTY, 0 and 0.
        if(envelope != null) {
            SearchFilterDTO metadata = (SearchFilterDTO) envelope.primary;
            if(metadata != null) {
                // statsCategories receives the minimum price and searchCategories the maximum;
                // they are passed to SearchFilter second and third.
                int statsCategories;
                Iterable items = metadata.categories;
                List categories;
                // A null categories list becomes CollectionConstants.EMPTY; otherwise each
                // CategoryDTO maps one-to-one through toCategoryItem, order kept.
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
                    categories = CollectionConstants.EMPTY;
                }
                // Missing prices default to 0 instead of being unboxed from null; for example,
                // minPrice null and maxPrice 250 give SearchFilter(categories, 0, 250).
                Integer minPrice = metadata.minPrice;
                if(minPrice != null) {
                    statsCategories = minPrice.intValue();
                } else {
                    statsCategories = 0;
                }
                Integer maxPrice = metadata.maxPrice;
                int searchCategories;
                if(maxPrice != null) {
                    searchCategories = maxPrice.intValue();
                } else {
                    searchCategories = 0;
                }
                return new SearchFilter(categories, statsCategories, searchCategories);
            }
        }
        return null;
    }

    @Override
    public Object invokeWithTag(Object payload, String clientId, Continuation callback) {
        // The Unit cast only checks the payload type; no request data is sent besides clientId.
        Unit request = (Unit) payload;
        return ((HttpConfig) this.source).getSearchFilters(clientId, callback);
    }
}
