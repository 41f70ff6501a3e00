/*
 * Final ConnectionStatus subclass that forwards its source and item list unchanged to the parent
 * constructor.
 */
package xml.codec.list;


import java.util.List;

import state.ConnectionStatus;

public final class ListDelegate extends ConnectionStatus {
    public ListDelegate(kotlin.Unit baseListSource, List items) {
        super(baseListSource, items);
    }
}
