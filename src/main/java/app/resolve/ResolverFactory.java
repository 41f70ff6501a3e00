/*
 * Declares one method that turns a c0_2 into an r0_2.
 */
package app.resolve;

import app.reflect.r0_2;

import uf.c0_2;

public abstract interface ResolverFactory {
    public abstract r0_2 resolve(c0_2 p0);
}
