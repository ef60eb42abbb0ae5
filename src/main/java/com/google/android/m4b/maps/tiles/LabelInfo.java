/*
 * Describes a label with six string fields, a float, a boolean and a list of string tags, each
 * scalar paired with a presence bit so an explicit value can be told from its default. Outside
 * code writes only through the Builder: each builder method calls j() and then the matching
 * private setter on a_4, which validates the value and records its bit. Reads go straight to the
 * fields. The dispatch method supplies fresh instances, builders, the default instance and a
 * shared parser.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.bc;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

public final class LabelInfo extends aq<LabelInfo, LabelInfo.Builder> implements cc {
   private static volatile cj<LabelInfo> parser;
   private static final LabelInfo defaultInstance = new LabelInfo();
   /**
    * Bit map of set fields: 1 title, 2 name, 4 url, 8 author, 16 region, 32 code, 64 scale, 128
    * flagged. After setting only name and scale it holds 2 | 64 = 66, so hasName and hasScale are
    * true and hasTitle is false.
    */
   private int presenceBits;
   private float scale;
   private boolean flagged;
   /**
    * The string fields start as empty strings rather than null, so getters never return null. Only
    * the has methods tell an unset field from one explicitly set to an empty value.
    */
   private String title = "";
   private String name = "";
   private String url = "";
   private String author = "";
   private String region = "";
   private String code = "";
   private bc<String> tags = aq.C();

   private LabelInfo() {
   }

   public static LabelInfo getDefaultInstance() {
      return defaultInstance;
   }

   public final boolean hasTitle() {
      return (this.presenceBits & 1) == 1;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Throws NullPointerException before touching any state, so a rejected call leaves both the bit
    * and the old value unchanged. The other string setters follow the same pattern with their own
    * bit.
    */
   private final void setTitle(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 1;
         this.title = value;
      }
   }

   public final boolean hasName() {
      return (this.presenceBits & 2) == 2;
   }

   public final String getName() {
      return this.name;
   }

   private final void setName(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 2;
         this.name = value;
      }
   }

   public final boolean hasUrl() {
      return (this.presenceBits & 4) == 4;
   }

   public final String getUrl() {
      return this.url;
   }

   private final void setUrl(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 4;
         this.url = value;
      }
   }

   public final boolean hasAuthor() {
      return (this.presenceBits & 8) == 8;
   }

   public final String getAuthor() {
      return this.author;
   }

   private final void setAuthor(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 8;
         this.author = value;
      }
   }

   public final boolean hasRegion() {
      return (this.presenceBits & 16) == 16;
   }

   public final String getRegion() {
      return this.region;
   }

   private final void setRegion(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 16;
         this.region = value;
      }
   }

   public final boolean hasCode() {
      return (this.presenceBits & 32) == 32;
   }

   public final String getCode() {
      return this.code;
   }

   private final void setCode(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 32;
         this.code = value;
      }
   }

   public final boolean hasScale() {
      return (this.presenceBits & 64) == 64;
   }

   public final float getScale() {
      return this.scale;
   }

   /**
    * Primitive setters need no null check, and the bit is set even when the value equals the
    * default, so hasScale becomes true after setScale(0f).
    */
   private final void setScale(float value) {
      this.presenceBits |= 64;
      this.scale = value;
   }

   public final boolean hasFlagged() {
      return (this.presenceBits & 128) == 128;
   }

   public final boolean getFlagged() {
      return this.flagged;
   }

   private final void setFlagged(boolean value) {
      this.presenceBits |= 128;
      this.flagged = value;
   }

   /**
    * Before anything else, if a() on the tag list returns false, the list is replaced by
    * a(capacity). Capacity is 10 for an empty list, otherwise twice its size, so 3 tags give 6.
    * Either way, the values are then passed together with the list to the static a in br.a.
    */
   private final void addAllTags(Iterable<String> values) {
      if(!this.tags.a()) {
         bc<String> current = this.tags;
         int size = current.size();
         int capacity;
         if(size == 0) {
            capacity = 10;
         } else {
            capacity = 2 * size;
         }

         this.tags = current.a(capacity);
      }

      com.google.android.m4b.maps.br.a.a(values, this.tags);
   }

   public static Builder newBuilder() {
      return (Builder)((aq.a)defaultInstance.a(aq.d.NEW_BUILDER, (Object)null));
   }

   // Dispatches on the ordinal of the requested operation.
   @Override
   protected final Object a(aq.d method, Object arg) {
      switch(method.ordinal()) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
         return null;
      case 2:
         return a(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
      case 3:
         return new LabelInfo();
      case 4:
         return new Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         cj parser = LabelInfo.parser;
         if(parser == null) {
            synchronized(LabelInfo.class) {
               parser = LabelInfo.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  LabelInfo.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      aq.a(LabelInfo.class, defaultInstance);
   }

   public static final class Builder extends aq.a<LabelInfo, LabelInfo.Builder> implements cc {
      private Builder() {
         super(LabelInfo.defaultInstance);
      }

      /**
       * Each builder method calls j() before delegating to a_4, so that call must stay first. Each
       * returns this for chaining, and a null string still reaches the private setter and throws
       * there.
       */
      public final LabelInfo.Builder setTitle(String value) {
         j();
         a_4.setTitle(value);
         return this;
      }

      public final LabelInfo.Builder setName(String value) {
         j();
         a_4.setName(value);
         return this;
      }

      public final LabelInfo.Builder setUrl(String value) {
         j();
         a_4.setUrl(value);
         return this;
      }

      public final LabelInfo.Builder setAuthor(String value) {
         j();
         a_4.setAuthor(value);
         return this;
      }

      public final LabelInfo.Builder setRegion(String value) {
         j();
         a_4.setRegion(value);
         return this;
      }

      public final LabelInfo.Builder setCode(String value) {
         j();
         a_4.setCode(value);
         return this;
      }

      public final LabelInfo.Builder setScale(float value) {
         j();
         a_4.setScale(value);
         return this;
      }

      public final LabelInfo.Builder setFlagged(boolean value) {
         j();
         a_4.setFlagged(value);
         return this;
      }

      public final LabelInfo.Builder addAllTags(Iterable<String> values) {
         j();
         a_4.addAllTags(values);
         return this;
      }

      Builder(byte marker) {
         this();
      }
   }
}
