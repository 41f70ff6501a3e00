package app.auth.core;

import kotlinx.serialization.KSerializer;

import java.util.List;

/**
 * Base for strategies that turn an argument list into a KSerializer.
 */
public abstract class Resolver {

    public abstract KSerializer resolve(List list);
}
