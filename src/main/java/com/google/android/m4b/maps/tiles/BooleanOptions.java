/*
 * Holds two boolean settings, enabled (false by default) and visible (true by default), which
 * callers can only read through getters, a shared default instance or a builder. A single dispatch
 * method answers requests by ordinal. It can return a fresh instance, a new builder, the default
 * instance, or one lazily created parser that all callers share.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class BooleanOptions extends aq<BooleanOptions, BooleanOptions.Builder> implements cc {
   private static volatile cj<BooleanOptions> parser;
   private static final BooleanOptions defaultInstance = new BooleanOptions();
   private int presenceBits;
   private boolean enabled;
   /**
    * Starts true, so the default instance and every fresh instance report visible, while enabled
    * starts false.
    */
   private boolean visible = true;

   private BooleanOptions() {
   }

   public static BooleanOptions getDefaultInstance() {
      return defaultInstance;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final boolean getVisible() {
      return this.visible;
   }

   public static Builder newBuilder() {
      return (Builder)((aq.a)defaultInstance.a(aq.d.NEW_BUILDER, (Object)null));
   }

   // Dispatches on the ordinal of the requested operation.
   @Override
   protected final Object a(aq.d method, Object arg) {
      // Case 0 always returns 1 here and case 1 does nothing, unlike the types that keep a stored
      // byte; any ordinal above 6 throws.
      switch(method.ordinal()) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return a(defaultInstance, "", new Object[]{"", "", ""});
      case 3:
         return new BooleanOptions();
      case 4:
         return new Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         // Reads the volatile field once into a local. Only when it is null does it take the class
         // lock and read again, so racing first calls create a single parser and later calls skip
         // locking.
         cj parser = BooleanOptions.parser;
         if(parser == null) {
            synchronized(BooleanOptions.class) {
               parser = BooleanOptions.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  BooleanOptions.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      aq.a(BooleanOptions.class, defaultInstance);
   }

   public static final class Builder extends aq.a<BooleanOptions, BooleanOptions.Builder> implements cc {
      private Builder() {
         super(BooleanOptions.defaultInstance);
      }

      Builder(byte marker) {
         this();
      }
   }
}
