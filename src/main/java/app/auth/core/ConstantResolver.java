/*
 * A Resolver that ignores its argument list and always returns the KSerializer given at
 * construction, with equality and hash code based on that serializer alone.
 */
package app.auth.core;

import kotlinx.serialization.KSerializer;

import java.util.List;


public final class ConstantResolver extends Resolver {

    public final KSerializer result;

    public ConstantResolver(KSerializer result) {
        this.result = result;
    }

    @Override
    public final KSerializer resolve(List list) {
        return this.result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Calls equals on the other instance's result, so a null result there throws
        // NullPointerException.
        return (obj instanceof ConstantResolver) && ((ConstantResolver) obj).result.equals(this.result);
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }
}
