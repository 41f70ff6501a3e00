/*
 * Extends i and adds a default getDefaultState that returns DefaultState.INSTANCE.
 */
package app.defaults;

import n2.i;

public interface DefaultStateOwner extends i {
    default DefaultState getDefaultState() {
        return DefaultState.INSTANCE;
    }
}
