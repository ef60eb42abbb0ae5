/*
 * Reports through one shared INSTANCE whether a number names an OutputType: true for 0 and 5,
 * false for every other value.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class OutputTypeVerifier implements ax {
   static final ax INSTANCE = new OutputTypeVerifier();

   private OutputTypeVerifier() {
   }

   @Override
   public final boolean a(int number) {
      boolean valid;
      if(OutputRequest.OutputType.forNumber(number) != null) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }
}
