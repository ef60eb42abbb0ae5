/*
 * Assembles a request from several parts: a MapSource, a list of WrapperProto segments, a list of
 * RequestEntry entries, an OutputType stored as its number, a ScaleOptions config and an int code
 * list. Only the Builder changes it: each builder call runs j() and then the private method on
 * a_4. That method null-checks the value, records a presence bit where the field has one, and
 * grows lists on demand. Object getters fall back to shared default instances when their field is
 * null, and the nested OutputType enum maps 0 and 5 to constants.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;
import com.google.android.m4b.maps.br.ax;
import com.google.android.m4b.maps.br.az;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class OutputRequest extends aq<OutputRequest, OutputRequest.Builder> implements cc {
   private static volatile cj<OutputRequest> parser;
   private static final OutputRequest defaultInstance = new OutputRequest();
   /**
    * Presence bits are 1 for source, 2 for outputType and 4 for config; clearConfig turns a value
    * of 7 into 3.
    */
   private int presenceBits;
   private MapSource source;
   private bc<WrapperProto> segments = C();
   private bc<RequestEntry> entries = C();
   /**
    * Holds the enum's number, not the enum, so 5 here means OUTPUT_COPYRIGHTS; it stays 0 until
    * setOutputType runs.
    */
   private int outputType;
   private ScaleOptions config;
   private az codes = A();
   private byte memoizedInitialized = 2;
   private int memoizedSerializedSize = -1;

   private OutputRequest() {
   }

   /**
    * Segments and entries share one growth rule: when a() on the list is false, the list is
    * replaced by a(capacity) before the add. Capacity is 10 if the list is empty, else double its
    * size, so 4 becomes 8.
    */
   private final void addSegments(WrapperProto value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         if(!this.segments.a()) {
            bc<WrapperProto> current = this.segments;
            int size = current.size();
            int capacity;
            if(size == 0) {
               capacity = 10;
            } else {
               capacity = 2 * size;
            }

            this.segments = current.a(capacity);
         }

         this.segments.add(value);
      }
   }

   private final void addEntries(RequestEntry value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         if(!this.entries.a()) {
            bc<RequestEntry> current = this.entries;
            int size = current.size();
            int capacity;
            if(size == 0) {
               capacity = 10;
            } else {
               capacity = 2 * size;
            }

            this.entries = current.a(capacity);
         }

         this.entries.add(value);
      }
   }

   public final boolean hasSource() {
      return (this.presenceBits & 1) == 1;
   }

   public final MapSource getSource() {
      MapSource result;
      if(this.source == null) {
         result = MapSource.getDefaultInstance();
      } else {
         result = this.source;
      }

      return result;
   }

   /**
    * The field is written before the bit here, the reverse of setOutputType. Both come after a
    * null check, so a rejected value changes neither.
    */
   private final void setSource(MapSource value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.source = value;
         this.presenceBits |= 1;
      }
   }

   private final void setOutputType(OutputRequest.OutputType value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 2;
         // a() on the enum returns its constructor number, so OUTPUT_COPYRIGHTS stores 5 and
         // OUTPUT_IMAGE stores 0.
         this.outputType = value.a();
      }
   }

   public final ScaleOptions getConfig() {
      ScaleOptions result;
      if(this.config == null) {
         result = ScaleOptions.getDefaultInstance();
      } else {
         result = this.config;
      }

      return result;
   }

   private final void setConfig(ScaleOptions value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.config = value;
         this.presenceBits |= 4;
      }
   }

   private final void clearConfig() {
      this.config = null;
      // -5 has every bit set except 4 in two's complement, so only the config bit drops: 7 & -5 =
      // 3. Nulling the field makes getConfig return the default instance again.
      this.presenceBits &= -5;
   }

   /**
    * If a() on codes returns false, codes is replaced by b(capacity), with capacity 10 when empty
    * and twice the size otherwise; then the values and the list go to br.a.a. clearCodes instead
    * replaces the list with a fresh A() result, and codes has no presence bit.
    */
   private final void addAllCodes(Iterable<? extends Integer> values) {
      if(!this.codes.a()) {
         az current = this.codes;
         int size = current.size();
         int capacity;
         if(size == 0) {
            capacity = 10;
         } else {
            capacity = 2 * size;
         }

         this.codes = current.b(capacity);
      }

      com.google.android.m4b.maps.br.a.a(values, this.codes);
   }

   private final void clearCodes() {
      this.codes = A();
   }

   public static OutputRequest.Builder newBuilder(OutputRequest prototype) {
      return (OutputRequest.Builder)((aq.a)defaultInstance.a(aq.d.NEW_BUILDER, (Object)null)).a(prototype);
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
         return a(defaultInstance, "", new Object[]{"", "", WrapperProto.class, "", RequestEntry.class, "", "", OutputRequest.OutputType.internalGetVerifier(), "", ""});
      case 3:
         return new OutputRequest();
      case 4:
         return new OutputRequest.Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         cj parser = OutputRequest.parser;
         if(parser == null) {
            synchronized(OutputRequest.class) {
               parser = OutputRequest.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  OutputRequest.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static OutputRequest getDefaultInstance() {
      return defaultInstance;
   }

   static {
      aq.a(OutputRequest.class, defaultInstance);
   }

   public static final class Builder extends aq.a<OutputRequest, OutputRequest.Builder> implements cc {
      private Builder() {
         super(OutputRequest.defaultInstance);
      }

      public final OutputRequest.Builder setSource(MapSource value) {
         j();
         a_4.setSource(value);
         return this;
      }

      public final OutputRequest.Builder addSegments(WrapperProto value) {
         j();
         a_4.addSegments(value);
         return this;
      }

      public final OutputRequest.Builder addEntries(RequestEntry value) {
         j();
         a_4.addEntries(value);
         return this;
      }

      public final OutputRequest.Builder setOutputType(OutputRequest.OutputType value) {
         j();
         a_4.setOutputType(value);
         return this;
      }

      /**
       * Reads through a_4 without calling j() first, unlike every mutating method in this builder.
       */
      public final ScaleOptions getConfig() {
         return a_4.getConfig();
      }

      public final OutputRequest.Builder setConfig(ScaleOptions value) {
         j();
         a_4.setConfig(value);
         return this;
      }

      public final OutputRequest.Builder clearConfig() {
         j();
         a_4.clearConfig();
         return this;
      }

      public final OutputRequest.Builder addAllCodes(Iterable<? extends Integer> values) {
         j();
         a_4.addAllCodes(values);
         return this;
      }

      public final OutputRequest.Builder clearCodes() {
         j();
         a_4.clearCodes();
         return this;
      }

      Builder(byte marker) {
         this();
      }
   }

   public static enum OutputType implements av {
      OUTPUT_IMAGE(0),
      OUTPUT_COPYRIGHTS(5);

      private static final aw<OutputRequest.OutputType> converter = new OutputTypeConverter();
      private final int value;

      private OutputType(int value) {
         this.value = value;
      }

      @Override
      public final int a() {
         return this.value;
      }

      /**
       * 0 and 5 are the only numbers accepted. Values 1 through 4, and anything else, return null,
       * which the verifier reports as false.
       */
      public static OutputRequest.OutputType forNumber(int number) {
         OutputRequest.OutputType result;
         switch(number) {
         case 0:
            result = OUTPUT_IMAGE;
            break;
         case 5:
            result = OUTPUT_COPYRIGHTS;
            break;
         default:
            result = null;
         }

         return result;
      }

      public static ax internalGetVerifier() {
         return OutputTypeVerifier.INSTANCE;
      }
   }
}
