/*
 * Shared stateless check that accepts a number only when ScaleOptions.ImageType.forNumber finds a
 * constant for it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class ImageTypeVerifier
  implements ax
{
  static final ax INSTANCE = new ImageTypeVerifier();

  private ImageTypeVerifier()
  {
  }

  @Override
  public final boolean a(int number)
  {
    return ScaleOptions.ImageType.forNumber(number) != null;
  }
}
