/*
 * Builds eleven handles, one per field, through lazyHandle from ResourceEntryFactory arguments 5
 * to 15. This fills the middle of a range that HandleRegistryOne covers from 0 to 4 and
 * HandleRegistryThree covers from 16 to 29.
 */
package app.resources;

import common.LazyHandle;

import static app.net.status.NetworkUtilsKt.lazyHandle;

public abstract class HandleRegistryTwo {
	public final static LazyHandle altHandle5 = lazyHandle(new ResourceEntryFactory(5));
	public final static LazyHandle altHandle8 = lazyHandle(new ResourceEntryFactory(8));
	public final static LazyHandle altHandle9 = lazyHandle(new ResourceEntryFactory(9));
	public final static LazyHandle altHandle10 = lazyHandle(new ResourceEntryFactory(10));
	public final static LazyHandle altHandle11 = lazyHandle(new ResourceEntryFactory(11));
	public final static LazyHandle altHandle12 = lazyHandle(new ResourceEntryFactory(12));

	public final static LazyHandle altHandle13 = lazyHandle(new ResourceEntryFactory(13));
	public final static LazyHandle altHandle14 = lazyHandle(new ResourceEntryFactory(14));
	public final static LazyHandle altHandle15 = lazyHandle(new ResourceEntryFactory(15));
	/**
	 * Static field initializers run in textual order, so arguments 6 and 7 are made last, after
	 * 15.
	 */
	public final static LazyHandle altHandle6 = lazyHandle(new ResourceEntryFactory(6));
	public final static LazyHandle altHandle7 = lazyHandle(new ResourceEntryFactory(7));

}
