/*
 * Answers whether a number maps to a MapSourceType constant, through one shared INSTANCE: true for
 * 0 and 322, false for every other value.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class MapSourceTypeVerifier implements ax {
   static final ax INSTANCE = new MapSourceTypeVerifier();

   private MapSourceTypeVerifier() {
   }

   @Override
   public final boolean a(int number) {
      boolean valid;
      if(MapSource.MapSourceType.forNumber(number) != null) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }
}
