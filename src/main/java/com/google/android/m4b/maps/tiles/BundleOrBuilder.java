/*
 * Read-only view shared by a message and its builder: indexed entries plus an optional base.
 */
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.cc;

public abstract interface BundleOrBuilder extends cc
{
  public abstract int getEntryCount();

  public abstract ConfigProto getEntry(int index);

  public abstract boolean hasBase();

  public abstract TileOptions getBase();
}
