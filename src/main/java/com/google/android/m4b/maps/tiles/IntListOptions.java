/*
 * Carries three int values and a list of ints read by index, all exposed only through getters.
 * Unlike the boolean options type, it keeps a stored byte that the dispatch method both reports
 * and overwrites. It shares the same default-instance handling and the same lazily built,
 * double-checked parser.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.az;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class IntListOptions extends aq<IntListOptions, IntListOptions.Builder> implements cc {
   private static volatile cj<IntListOptions> parser;
   private static final IntListOptions defaultInstance = new IntListOptions();
   private int presenceBits;
   private int primaryValue;
   private int secondaryValue;
   private int tertiaryValue;
   /**
    * Starts at 2 and stays there until dispatch case 1 runs, which stores 0 for a null argument
    * and 1 otherwise; case 0 returns whatever is currently stored.
    */
   private byte memoizedInitialized = 2;
   private az values = A();

   private IntListOptions() {
   }

   public final int getPrimaryValue() {
      return this.primaryValue;
   }

   public final int getSecondaryValue() {
      return this.secondaryValue;
   }

   public final int getTertiaryValue() {
      return this.tertiaryValue;
   }

   public final int getValuesCount() {
      return this.values.size();
   }

   public final int getValuesAt(int index) {
      return this.values.c(index);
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
         return a(defaultInstance, "", new Object[]{"", "", "", "", ""});
      case 3:
         return new IntListOptions();
      case 4:
         return new Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         cj parser = IntListOptions.parser;
         if(parser == null) {
            synchronized(IntListOptions.class) {
               parser = IntListOptions.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  IntListOptions.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      // Static initializers run in source order, so defaultInstance is already constructed, with
      // its field defaults applied, when it is passed here.
      aq.a(IntListOptions.class, defaultInstance);
   }

   public static final class Builder extends aq.a<IntListOptions, IntListOptions.Builder> implements cc {
      private Builder() {
         super(IntListOptions.defaultInstance);
      }

      Builder(byte marker) {
         this();
      }
   }
}
