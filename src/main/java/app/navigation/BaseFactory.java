/*
 * Abstract factory base that hands the initialized flag to BaseFactoryRoot and leaves create and
 * resolve to subclasses.
 */
package app.navigation;

import java.util.List;

public abstract class BaseFactory extends BaseFactoryRoot {
    public BaseFactory(boolean initialized) {
        super(initialized);
    }

    public abstract Object create();

    public abstract List resolve(Object params);
}
