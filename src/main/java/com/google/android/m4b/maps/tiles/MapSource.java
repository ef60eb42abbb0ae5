/*
 * Holds an int and a list of StyleOptions items, with a builder that can only append items. The
 * nested MapSourceType enum maps the numbers 0 and 322 to constants. Its verifier and converter,
 * defined as separate classes, both go through forNumber. The dispatch method puts that verifier
 * and the StyleOptions class in the array it hands to a, alongside the default instance.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class MapSource extends aq<MapSource, MapSource.Builder> implements cc {
   private static volatile cj<MapSource> parser;
   private static final MapSource defaultInstance = new MapSource();
   private int presenceBits;
   private int sourceId;
   private bc<StyleOptions> items = C();
   private byte memoizedInitialized = 2;

   private MapSource() {
   }

   public static MapSource getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * A null value is rejected before the list is touched. If a() on the list returns false, the
    * list is swapped for a(capacity), where capacity is 10 when empty and twice the size otherwise
    * (5 items give 10); then the value is added.
    */
   private final void addItems(StyleOptions value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         if(!this.items.a()) {
            bc<StyleOptions> current = this.items;
            int size = current.size();
            int capacity;
            if(size == 0) {
               capacity = 10;
            } else {
               capacity = 2 * size;
            }

            this.items = current.a(capacity);
         }

         this.items.add(value);
      }
   }

   public static MapSource.Builder newBuilder() {
      return (MapSource.Builder)((aq.a)defaultInstance.a(aq.d.NEW_BUILDER, (Object)null));
   }

   /**
    * Obtains a new builder through the NEW_BUILDER dispatch and passes prototype to that builder's
    * a. The cast to Builder throws ClassCastException if the dispatch ever returns anything else.
    */
   public static MapSource.Builder newBuilder(MapSource prototype) {
      return (MapSource.Builder)((aq.a)defaultInstance.a(aq.d.NEW_BUILDER, (Object)null)).a(prototype);
   }

   // Dispatches on the ordinal of the requested operation.
   @Override
   protected final Object a(aq.d method, Object arg) {
      switch(method.ordinal()) {
      case 0:
         return Byte.valueOf(this.memoizedInitialized);
      case 1:
         this.memoizedInitialized = (byte)(arg == null?0:1);
         return null;
      case 2:
         return a(defaultInstance, "", new Object[]{"", "", MapSource.MapSourceType.internalGetVerifier(), "", StyleOptions.class});
      case 3:
         return new MapSource();
      case 4:
         return new MapSource.Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         cj parser = MapSource.parser;
         if(parser == null) {
            synchronized(MapSource.class) {
               parser = MapSource.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  MapSource.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      aq.a(MapSource.class, defaultInstance);
   }

   public static final class Builder extends aq.a<MapSource, MapSource.Builder> implements cc {
      private Builder() {
         super(MapSource.defaultInstance);
      }

      public final MapSource.Builder addItems(StyleOptions value) {
         j();
         a_4.addItems(value);
         return this;
      }

      Builder(byte marker) {
         this();
      }
   }

   public static enum MapSourceType implements av {
      MAP_SOURCE_UNKNOWN(0),
      /**
       * The int given to each constant is what a() returns and what forNumber matches, so changing
       * a number here means changing the switch as well.
       */
      MAP_SOURCE_ANDROID_API_V2(322);

      private static final aw<MapSource.MapSourceType> converter = new MapSourceTypeConverter();
      private final int value;

      private MapSourceType(int value) {
         this.value = value;
      }

      @Override
      public final int a() {
         return this.value;
      }

      /**
       * Returns null, not an exception, for any number other than 0 and 322. For example,
       * forNumber(322) gives MAP_SOURCE_ANDROID_API_V2 and forNumber(1) gives null.
       */
      public static MapSource.MapSourceType forNumber(int number) {
         MapSource.MapSourceType result;
         switch(number) {
         case 0:
            result = MAP_SOURCE_UNKNOWN;
            break;
         case 322:
            result = MAP_SOURCE_ANDROID_API_V2;
            break;
         default:
            result = null;
         }

         return result;
      }

      public static ax internalGetVerifier() {
         return MapSourceTypeVerifier.INSTANCE;
      }
   }
}
