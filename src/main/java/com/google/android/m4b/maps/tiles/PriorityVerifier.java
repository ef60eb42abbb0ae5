/*
 * Shared stateless check that accepts a number only when RequestParams.Priority.forNumber finds a
 * constant for it.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.ax;

final class PriorityVerifier
  implements ax
{
  static final ax INSTANCE = new PriorityVerifier();

  private PriorityVerifier()
  {
  }

  @Override
  public final boolean a(int number)
  {
    return RequestParams.Priority.forNumber(number) != null;
  }
}
