/*
 * Builds LazyHandle values through lazyHandle when the class is first initialized, from
 * MessageProvider, PrimaryDrawableSupplier, SecondaryDrawableSupplier and ResourceEntryFactory
 * objects built with int arguments. The block fills three fields first, then makes the remaining
 * calls in a fixed order, keeping ten more results in fields and dropping the others.
 * PrimaryDrawableSupplier and SecondaryDrawableSupplier each receive every argument from 0 to 29
 * once. MessageProvider gets 16 to 29, and ResourceEntryFactory gets 0 to 4, the low end of a
 * range that HandleRegistryTwo and HandleRegistryThree continue.
 */
package app.resources;

import common.LazyHandle;
import app.remote2.MessageProvider;

import static app.net.status.NetworkUtilsKt.lazyHandle;

/**
 * The class has no instance members. Reading any one of its fields for the first time triggers
 * class initialization, so the whole static block runs once, dropped calls included, before that
 * value is returned.
 */
public abstract class HandleRegistryOne {

    public static final LazyHandle baseHandle16;
    public static final LazyHandle baseHandle18;

    /**
     * Holds the handle built from PrimaryDrawableSupplier(0).
     */
    public static final LazyHandle baseHandle0;

    public static final LazyHandle handle11;

    public static final LazyHandle handle22;
    /**
     * handle4, handle5 and handle17 come from PrimaryDrawableSupplier, while handle11, handle22,
     * handle9, handle10, handle13 and handle15 come from SecondaryDrawableSupplier.
     */
    public static final LazyHandle handle4;
    public static final LazyHandle handle5;

    public static final LazyHandle handle17;

    /**
     * The number in a field name is the constructor argument, but the name does not say which
     * class built the handle. handle22 comes from SecondaryDrawableSupplier(22), and handle22Alt
     * comes from PrimaryDrawableSupplier(22).
     */
    public static final LazyHandle handle22Alt;
    public static final LazyHandle handle9;
    public static final LazyHandle handle10;

    public static final LazyHandle handle13;

    public static final LazyHandle handle15;

    static {
        // These three calls run before any dropped call, so they are the first work done when the
        // class initializes. Java requires each final field in this class to be assigned exactly
        // once in this block, and rejects a missing or second assignment.
        baseHandle16 = lazyHandle(new MessageProvider(16));
        baseHandle18 = lazyHandle(new MessageProvider(18));
        baseHandle0 = lazyHandle(new PrimaryDrawableSupplier(0));

        // Handles that are not kept in a field are still created, in this order.
        lazyHandle(new PrimaryDrawableSupplier(12));
        lazyHandle(new PrimaryDrawableSupplier(24));
        lazyHandle(new SecondaryDrawableSupplier(6));
        lazyHandle(new SecondaryDrawableSupplier(18));
        lazyHandle(new SecondaryDrawableSupplier(29));
        lazyHandle(new ResourceEntryFactory(0));
        lazyHandle(new ResourceEntryFactory(1));
        // MessageProvider(27) is made here, ahead of the ascending MessageProvider run below. That
        // run skips 16 and 18, made at the top, and skips 27.
        lazyHandle(new MessageProvider(27));
        lazyHandle(new PrimaryDrawableSupplier(8));
        lazyHandle(new PrimaryDrawableSupplier(19));
        lazyHandle(new SecondaryDrawableSupplier(0));
        handle11 = lazyHandle(new SecondaryDrawableSupplier(11));
        handle22 = lazyHandle(new SecondaryDrawableSupplier(22));
        lazyHandle(new ResourceEntryFactory(2));
        lazyHandle(new ResourceEntryFactory(3));
        lazyHandle(new ResourceEntryFactory(4));
        lazyHandle(new MessageProvider(17));
        lazyHandle(new MessageProvider(19));
        lazyHandle(new MessageProvider(20));
        lazyHandle(new MessageProvider(21));
        lazyHandle(new MessageProvider(22));
        lazyHandle(new MessageProvider(23));
        lazyHandle(new MessageProvider(24));
        lazyHandle(new MessageProvider(25));
        lazyHandle(new MessageProvider(26));
        lazyHandle(new MessageProvider(28));
        lazyHandle(new MessageProvider(29));
        // From here each supplier's remaining arguments are made in ascending order, skipping
        // those used above. PrimaryDrawableSupplier skips 0, 8, 12, 19 and 24, and
        // SecondaryDrawableSupplier skips 0, 6, 11, 18, 22 and 29.
        lazyHandle(new PrimaryDrawableSupplier(1));
        lazyHandle(new PrimaryDrawableSupplier(2));
        lazyHandle(new PrimaryDrawableSupplier(3));
        handle4 = lazyHandle(new PrimaryDrawableSupplier(4));
        handle5 = lazyHandle(new PrimaryDrawableSupplier(5));
        lazyHandle(new PrimaryDrawableSupplier(6));
        lazyHandle(new PrimaryDrawableSupplier(7));
        lazyHandle(new PrimaryDrawableSupplier(9));
        lazyHandle(new PrimaryDrawableSupplier(10));
        lazyHandle(new PrimaryDrawableSupplier(11));
        lazyHandle(new PrimaryDrawableSupplier(13));
        lazyHandle(new PrimaryDrawableSupplier(14));
        lazyHandle(new PrimaryDrawableSupplier(15));
        lazyHandle(new PrimaryDrawableSupplier(16));
        handle17 = lazyHandle(new PrimaryDrawableSupplier(17));
        lazyHandle(new PrimaryDrawableSupplier(18));
        lazyHandle(new PrimaryDrawableSupplier(20));
        lazyHandle(new PrimaryDrawableSupplier(21));
        handle22Alt = lazyHandle(new PrimaryDrawableSupplier(22));
        lazyHandle(new PrimaryDrawableSupplier(23));
        lazyHandle(new PrimaryDrawableSupplier(25));
        lazyHandle(new PrimaryDrawableSupplier(26));
        lazyHandle(new PrimaryDrawableSupplier(27));
        lazyHandle(new PrimaryDrawableSupplier(28));
        lazyHandle(new PrimaryDrawableSupplier(29));
        lazyHandle(new SecondaryDrawableSupplier(1));
        lazyHandle(new SecondaryDrawableSupplier(2));
        lazyHandle(new SecondaryDrawableSupplier(3));
        lazyHandle(new SecondaryDrawableSupplier(4));
        lazyHandle(new SecondaryDrawableSupplier(5));
        lazyHandle(new SecondaryDrawableSupplier(7));
        lazyHandle(new SecondaryDrawableSupplier(8));
        handle9 = lazyHandle(new SecondaryDrawableSupplier(9));
        handle10 = lazyHandle(new SecondaryDrawableSupplier(10));
        lazyHandle(new SecondaryDrawableSupplier(12));
        handle13 = lazyHandle(new SecondaryDrawableSupplier(13));
        lazyHandle(new SecondaryDrawableSupplier(14));
        handle15 = lazyHandle(new SecondaryDrawableSupplier(15));
        lazyHandle(new SecondaryDrawableSupplier(16));
        lazyHandle(new SecondaryDrawableSupplier(17));
        lazyHandle(new SecondaryDrawableSupplier(19));
        lazyHandle(new SecondaryDrawableSupplier(20));
        lazyHandle(new SecondaryDrawableSupplier(21));
        lazyHandle(new SecondaryDrawableSupplier(23));
        lazyHandle(new SecondaryDrawableSupplier(24));
        lazyHandle(new SecondaryDrawableSupplier(25));
        lazyHandle(new SecondaryDrawableSupplier(26));
        lazyHandle(new SecondaryDrawableSupplier(27));
        lazyHandle(new SecondaryDrawableSupplier(28));
    }
}
