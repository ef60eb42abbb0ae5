/*
 * Holds an OutputOptions value and an int list of codes, both readable only through getters.
 * getOptions substitutes the shared OutputOptions default when the field is unset. Like the other
 * option types, it answers the dispatch method by ordinal with a new instance, a builder, the
 * default instance, a lazily created shared parser, or its stored byte.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.aq;
import com.google.android.m4b.maps.br.az;
import com.google.android.m4b.maps.br.cc;
import com.google.android.m4b.maps.br.cj;

import java.util.List;

public final class ResourceList extends aq<ResourceList, ResourceList.Builder> implements cc {
   private static volatile cj<ResourceList> parser;
   private static final ResourceList defaultInstance = new ResourceList();
   private int presenceBits;
   private OutputOptions options;
   /**
    * Stays 2 until dispatch case 1 stores 0 for a null argument or 1 otherwise; case 0 returns it.
    */
   private byte memoizedInitialized = 2;
   private az codes = A();

   private ResourceList() {
   }

   public static ResourceList getDefaultInstance() {
      return defaultInstance;
   }

   public final OutputOptions getOptions() {
      OutputOptions result;
      if(this.options == null) {
         result = OutputOptions.getDefaultInstance();
      } else {
         result = this.options;
      }

      return result;
   }

   /**
    * Returns the codes field itself, with no copy made in this method. The return compiles only
    * because az is a List<Integer>.
    */
   public final List<Integer> getCodes() {
      return this.codes;
   }

   public static ResourceList.Builder newBuilder() {
      return (ResourceList.Builder)((aq.a)defaultInstance.a(aq.d.NEW_BUILDER, (Object)null));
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
         return a(defaultInstance, "", new Object[]{"", "", ""});
      case 3:
         return new ResourceList();
      case 4:
         return new ResourceList.Builder((byte)0);
      case 5:
         return defaultInstance;
      case 6:
         cj parser = ResourceList.parser;
         if(parser == null) {
            synchronized(ResourceList.class) {
               parser = ResourceList.parser;
               if(parser == null) {
                  parser = new com.google.android.m4b.maps.br.d<>(defaultInstance);
                  ResourceList.parser = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      // Static initializers run in source order, so defaultInstance is already built when it is
      // passed here.
      aq.a(ResourceList.class, defaultInstance);
   }

   public static final class Builder extends aq.a<ResourceList, ResourceList.Builder> implements cc {
      private Builder() {
         super(ResourceList.defaultInstance);
      }

      Builder(byte marker) {
         this();
      }
   }
}
