package app.auth.core;

import bj.KSerializer2;

import java.util.List;

/**
 * Base for strategies that turn an argument list into a KSerializer2.
 */
public abstract class Resolver {

    public abstract KSerializer2 resolve(List list);
}
