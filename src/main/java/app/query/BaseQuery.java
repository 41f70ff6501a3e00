package app.query;

import app.value.Value;
import kotlin.jvm.functions.Function1;

/**
 * SQLDelight's executable query: the mapper that reads its rows, and the run that hands a mapper the cursor.
 */
public abstract class BaseQuery {
    public final Function1 mapper;

    public BaseQuery(Function1 mapper) {
        this.mapper = mapper;
    }

    public abstract Value executeQuery(Function1 mapper);
}
