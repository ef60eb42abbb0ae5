/*
 * Adapts MapSourceType.forNumber to the aw interface, returning null for any number other than 0
 * and 322.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.av;
import com.google.android.m4b.maps.br.aw;

final class MapSourceTypeConverter implements aw {
   @Override
   public final av a(int number) {
      return MapSource.MapSourceType.forNumber(number);
   }
}
