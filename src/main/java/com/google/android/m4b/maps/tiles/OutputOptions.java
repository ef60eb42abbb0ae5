/*
 * Wraps one OutputRequest field and exposes it through a getter that never returns null. It keeps
 * the same stored byte and the same lazily created, double-checked parser as the other option
 * types.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class OutputOptions extends aq<OutputOptions, OutputOptions.Builder> implements cc {
   private static volatile cj<OutputOptions> parser;
   private static final OutputOptions defaultInstance = new OutputOptions();
   private int presenceBits;
   private OutputRequest output;
   private byte memoizedInitialized = 2;

   private OutputOptions() {
   }

   public static OutputOptions getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * An unset field is null, so the getter substitutes OutputRequest's shared default instance;
    * through this method alone, callers cannot tell an unset field from an explicitly stored
    * default.
    */
   public final OutputRequest getOutput() {
      OutputRequest result;
      if(this.output == null) {
         result = OutputRequest.getDefaultInstance();
      } else {
         result = this.output;
      }

      return result;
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
         return a(defaultInstance, "", new Object[]{"", ""});
      case 3:
         return new OutputOptions();
      case 4:
         return new OutputOptions.Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         // Reads the volatile field once into a local and takes the class lock only on null, then
         // reads again. Concurrent first calls therefore create one parser, and later calls never
         // lock.
         cj parser = OutputOptions.parser;
         if(parser == null) {
            synchronized(OutputOptions.class) {
               parser = OutputOptions.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  OutputOptions.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      aq.a(OutputOptions.class, defaultInstance);
   }

   public static final class Builder extends aq.a<OutputOptions, OutputOptions.Builder> implements cc {
      private Builder() {
         super(OutputOptions.defaultInstance);
      }

      Builder(byte marker) {
         this();
      }
   }
}
