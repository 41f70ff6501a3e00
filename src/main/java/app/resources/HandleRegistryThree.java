/*
 * Builds LazyHandle values through lazyHandle when the class is first initialized, from
 * ResourceEntryFactory, StringResourceProvider, StringResourceFetcher and StringResourceProvider2
 * objects built with int arguments. The static block makes all calls in one fixed order and keeps
 * twelve results in static final fields, dropping the others. StringResourceProvider and
 * StringResourceFetcher each receive every argument from 0 to 29 once. ResourceEntryFactory gets
 * 16 to 29, which completes the range begun in HandleRegistryOne and HandleRegistryTwo.
 * StringResourceProvider2 gets 0 to 25, and HandleRegistryFour supplies 26 to 29.
 */
package app.resources;

import common.LazyHandle;

import static app.net.status.NetworkUtilsKt.lazyHandle;

/**
 * The class has no instance members. The first read of any field triggers class initialization,
 * which runs the entire static block once, dropped calls included.
 */
public abstract class HandleRegistryThree {

   /**
    * Java requires the static block to assign each of these uninitialized final fields exactly
    * once. The letters A to L follow the order of assignment in the block, and in most names the
    * digits equal the constructor argument.
    */
   public final static LazyHandle groupHandleA16;
   public final static LazyHandle groupHandleC18;


   public final static LazyHandle groupHandleE2;
   public final static LazyHandle groupHandleF3;
   public final static LazyHandle groupHandleG4;


   /**
    * Assigned from StringResourceFetcher(11), so the digit in its name is not the argument it was
    * built with.
    */
   public final static LazyHandle groupHandleB0;
   public final static LazyHandle groupHandleH14;
   /**
    * groupHandleE2 and groupHandleI2Alt both use argument 2, from StringResourceProvider and
    * StringResourceProvider2 respectively. groupHandleG4 and groupHandleJ4 pair the same way with
    * argument 4.
    */
   public final static LazyHandle groupHandleI2Alt;
   public final static LazyHandle groupHandleJ4;
   public final static LazyHandle groupHandleK7;
   public final static LazyHandle groupHandleL21;
   public final static LazyHandle groupHandleD29;

   static {
      // Handles that are not kept in a field are still created, in this order.
      lazyHandle(new ResourceEntryFactory(27));
      // ResourceEntryFactory(27) and (19) are made before every other call here, and ahead of the
      // ResourceEntryFactory(16) kept in groupHandleA16.
      lazyHandle(new ResourceEntryFactory(19));
      lazyHandle(new StringResourceProvider(1));
      lazyHandle(new StringResourceProvider(13));
      lazyHandle(new StringResourceProvider(25));
      lazyHandle(new StringResourceFetcher(7));
      lazyHandle(new StringResourceFetcher(19));
      lazyHandle(new StringResourceProvider2(1));
      lazyHandle(new StringResourceProvider2(13));
      groupHandleA16 = lazyHandle(new ResourceEntryFactory(16));
      lazyHandle(new StringResourceProvider(8));
      lazyHandle(new StringResourceProvider(19));
      lazyHandle(new StringResourceFetcher(0));
      groupHandleB0 = lazyHandle(new StringResourceFetcher(11));
      lazyHandle(new StringResourceFetcher(22));
      lazyHandle(new StringResourceProvider2(3));
      lazyHandle(new StringResourceProvider2(14));
      lazyHandle(new StringResourceProvider2(25));
      // From here ResourceEntryFactory runs upward from 17 to 29, skipping 19 and 27, which were
      // made at the top.
      lazyHandle(new ResourceEntryFactory(17));
      groupHandleC18 = lazyHandle(new ResourceEntryFactory(18));
      lazyHandle(new ResourceEntryFactory(20));
      lazyHandle(new ResourceEntryFactory(21));
      lazyHandle(new ResourceEntryFactory(22));
      lazyHandle(new ResourceEntryFactory(23));
      lazyHandle(new ResourceEntryFactory(24));
      lazyHandle(new ResourceEntryFactory(25));
      lazyHandle(new ResourceEntryFactory(26));
      lazyHandle(new ResourceEntryFactory(28));
      groupHandleD29 = lazyHandle(new ResourceEntryFactory(29));
      // StringResourceProvider now goes through 0 to 29 in ascending order, skipping 1, 8, 13, 19
      // and 25, which were made above.
      lazyHandle(new StringResourceProvider(0));
      groupHandleE2 = lazyHandle(new StringResourceProvider(2));
      groupHandleF3 = lazyHandle(new StringResourceProvider(3));
      groupHandleG4 = lazyHandle(new StringResourceProvider(4));
      lazyHandle(new StringResourceProvider(5));
      lazyHandle(new StringResourceProvider(6));
      lazyHandle(new StringResourceProvider(7));
      lazyHandle(new StringResourceProvider(9));
      lazyHandle(new StringResourceProvider(10));
      lazyHandle(new StringResourceProvider(11));
      lazyHandle(new StringResourceProvider(12));
      lazyHandle(new StringResourceProvider(14));
      lazyHandle(new StringResourceProvider(15));
      lazyHandle(new StringResourceProvider(16));
      lazyHandle(new StringResourceProvider(17));
      lazyHandle(new StringResourceProvider(18));
      lazyHandle(new StringResourceProvider(20));
      lazyHandle(new StringResourceProvider(21));
      lazyHandle(new StringResourceProvider(22));
      lazyHandle(new StringResourceProvider(23));
      lazyHandle(new StringResourceProvider(24));
      lazyHandle(new StringResourceProvider(26));
      lazyHandle(new StringResourceProvider(27));
      lazyHandle(new StringResourceProvider(28));
      lazyHandle(new StringResourceProvider(29));
      // StringResourceFetcher goes through its remaining arguments in ascending order, skipping 0,
      // 7, 11, 19 and 22, which were made above.
      lazyHandle(new StringResourceFetcher(1));
      lazyHandle(new StringResourceFetcher(2));
      lazyHandle(new StringResourceFetcher(3));
      lazyHandle(new StringResourceFetcher(4));
      lazyHandle(new StringResourceFetcher(5));
      lazyHandle(new StringResourceFetcher(6));
      lazyHandle(new StringResourceFetcher(8));
      lazyHandle(new StringResourceFetcher(9));
      lazyHandle(new StringResourceFetcher(10));
      lazyHandle(new StringResourceFetcher(12));
      lazyHandle(new StringResourceFetcher(13));
      groupHandleH14 = lazyHandle(new StringResourceFetcher(14));
      lazyHandle(new StringResourceFetcher(15));
      lazyHandle(new StringResourceFetcher(16));
      lazyHandle(new StringResourceFetcher(17));
      lazyHandle(new StringResourceFetcher(18));
      lazyHandle(new StringResourceFetcher(20));
      lazyHandle(new StringResourceFetcher(21));
      lazyHandle(new StringResourceFetcher(23));
      lazyHandle(new StringResourceFetcher(24));
      lazyHandle(new StringResourceFetcher(25));
      lazyHandle(new StringResourceFetcher(26));
      lazyHandle(new StringResourceFetcher(27));
      lazyHandle(new StringResourceFetcher(28));
      lazyHandle(new StringResourceFetcher(29));
      // StringResourceProvider2 runs upward from 0 to 24, skipping 1, 3, 13 and 14. Argument 25
      // was also made above, so this run stops at 24.
      lazyHandle(new StringResourceProvider2(0));
      groupHandleI2Alt = lazyHandle(new StringResourceProvider2(2));
      groupHandleJ4 = lazyHandle(new StringResourceProvider2(4));
      lazyHandle(new StringResourceProvider2(5));
      lazyHandle(new StringResourceProvider2(6));
      groupHandleK7 = lazyHandle(new StringResourceProvider2(7));
      lazyHandle(new StringResourceProvider2(8));
      lazyHandle(new StringResourceProvider2(9));
      lazyHandle(new StringResourceProvider2(10));
      lazyHandle(new StringResourceProvider2(11));
      lazyHandle(new StringResourceProvider2(12));
      lazyHandle(new StringResourceProvider2(15));
      lazyHandle(new StringResourceProvider2(16));
      lazyHandle(new StringResourceProvider2(17));
      lazyHandle(new StringResourceProvider2(18));
      lazyHandle(new StringResourceProvider2(19));
      lazyHandle(new StringResourceProvider2(20));
      groupHandleL21 = lazyHandle(new StringResourceProvider2(21));
      lazyHandle(new StringResourceProvider2(22));
      lazyHandle(new StringResourceProvider2(23));
      lazyHandle(new StringResourceProvider2(24));
   }

}
