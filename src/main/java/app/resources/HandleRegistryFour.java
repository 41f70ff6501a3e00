/*
 * Builds LazyHandle values through the imported lazyHandle function when the class is first
 * initialized. Each value comes from a new IdValue, DpadCodeFileDefinitionsCompanion, Intent2,
 * StringResourceProvider2 or LazyValueFactory object, built with an int argument. The static block
 * makes every call in one fixed sequence and keeps eleven of the results in static final fields;
 * the block drops the rest. IdValue, DpadCodeFileDefinitionsCompanion and Intent2 each receive
 * every argument from 0 to 29 once, and LazyValueFactory receives 0 and 1. StringResourceProvider2
 * receives 26 to 29 here, while HandleRegistryThree passes it 0 to 25.
 */
package app.resources;

import common.LazyHandle;

import static app.net.status.NetworkUtilsKt.lazyHandle;

/**
 * The class has no instance members. The first read of any of its fields triggers class
 * initialization, which runs the whole static block once, including the calls whose results are
 * dropped, before the read returns.
 */
public abstract class HandleRegistryFour {
	/**
	 * These fields have no initializer, so Java requires the static block to assign each one
	 * exactly once. The digits in a name equal the constructor argument, and the letters A to K
	 * follow the order in which the block assigns the fields. The letter does not tell which class
	 * built the handle.
	 */
	public final static LazyHandle tailHandleH11;
	public final static LazyHandle tailHandleF17;
	public final static LazyHandle tailHandleB6;
	public final static LazyHandle tailHandleA10;
	public final static LazyHandle tailHandleI12;
	public final static LazyHandle tailHandleJ14;
	public final static LazyHandle tailHandleK15;
	public final static LazyHandle tailHandleD14;
	public final static LazyHandle tailHandleE15;
	public final static LazyHandle tailHandleC5;
	public final static LazyHandle tailHandleG26;

	static {
		// Handles that are not kept in a field are still created, in this order.
		lazyHandle(new StringResourceProvider2(26));
		// If any constructor or lazyHandle call here throws, class initialization fails with
		// ExceptionInInitializerError, and later uses of the class throw NoClassDefFoundError.
		// Removing a line whose result is dropped still removes its constructor and lazyHandle
		// call from initialization.
		lazyHandle(new StringResourceProvider2(28));
		// This is the first handle kept in a field, and the two StringResourceProvider2 calls
		// above have already run by the time it is built.
		tailHandleA10 = lazyHandle(new IdValue(10));
		lazyHandle(new IdValue(22));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(4));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(16));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(28));
		lazyHandle(new Intent2(10));
		lazyHandle(new Intent2(22));
		lazyHandle(new LazyValueFactory(0));
		lazyHandle(new IdValue(7));
		lazyHandle(new IdValue(18));
		lazyHandle(new IdValue(29));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(10));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(21));
		lazyHandle(new Intent2(2));
		lazyHandle(new Intent2(13));
		lazyHandle(new Intent2(24));
		lazyHandle(new LazyValueFactory(1));
		lazyHandle(new StringResourceProvider2(27));
		lazyHandle(new StringResourceProvider2(29));
		// From here the block goes through the remaining IdValue arguments in ascending order,
		// skipping 7, 10, 18, 22 and 29, which were made above. It then does the same for
		// DpadCodeFileDefinitionsCompanion, skipping 4, 10, 16, 21 and 28, and for Intent2,
		// skipping 2, 10, 13, 22 and 24.
		lazyHandle(new IdValue(0));
		lazyHandle(new IdValue(1));
		lazyHandle(new IdValue(2));
		lazyHandle(new IdValue(3));
		lazyHandle(new IdValue(4));
		lazyHandle(new IdValue(5));
		tailHandleB6 = lazyHandle(new IdValue(6));
		lazyHandle(new IdValue(8));
		lazyHandle(new IdValue(9));
		lazyHandle(new IdValue(11));
		lazyHandle(new IdValue(12));
		lazyHandle(new IdValue(13));
		lazyHandle(new IdValue(14));
		lazyHandle(new IdValue(15));
		lazyHandle(new IdValue(16));
		lazyHandle(new IdValue(17));
		lazyHandle(new IdValue(19));
		lazyHandle(new IdValue(20));
		lazyHandle(new IdValue(21));
		lazyHandle(new IdValue(23));
		lazyHandle(new IdValue(24));
		lazyHandle(new IdValue(25));
		lazyHandle(new IdValue(26));
		lazyHandle(new IdValue(27));
		lazyHandle(new IdValue(28));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(0));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(1));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(2));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(3));
		tailHandleC5 = lazyHandle(new DpadCodeFileDefinitionsCompanion(5));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(6));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(7));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(8));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(9));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(11));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(12));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(13));
		tailHandleD14 = lazyHandle(new DpadCodeFileDefinitionsCompanion(14));
		tailHandleE15 = lazyHandle(new DpadCodeFileDefinitionsCompanion(15));
		tailHandleF17 = lazyHandle(new DpadCodeFileDefinitionsCompanion(17));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(18));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(19));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(20));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(22));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(23));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(24));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(25));
		tailHandleG26 = lazyHandle(new DpadCodeFileDefinitionsCompanion(26));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(27));
		lazyHandle(new DpadCodeFileDefinitionsCompanion(29));
		lazyHandle(new Intent2(0));
		lazyHandle(new Intent2(1));
		lazyHandle(new Intent2(3));
		lazyHandle(new Intent2(4));
		lazyHandle(new Intent2(5));
		lazyHandle(new Intent2(6));
		lazyHandle(new Intent2(7));
		lazyHandle(new Intent2(8));
		lazyHandle(new Intent2(9));
		tailHandleH11 = lazyHandle(new Intent2(11));
		tailHandleI12 = lazyHandle(new Intent2(12));
		tailHandleJ14 = lazyHandle(new Intent2(14));
		tailHandleK15 = lazyHandle(new Intent2(15));
		lazyHandle(new Intent2(16));
		lazyHandle(new Intent2(17));
		lazyHandle(new Intent2(18));
		lazyHandle(new Intent2(19));
		lazyHandle(new Intent2(20));
		lazyHandle(new Intent2(21));
		lazyHandle(new Intent2(23));
		lazyHandle(new Intent2(25));
		lazyHandle(new Intent2(26));
		lazyHandle(new Intent2(27));
		lazyHandle(new Intent2(28));
		lazyHandle(new Intent2(29));
	}
}
