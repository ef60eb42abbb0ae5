// Stand-in for the map SDK's read side of TileOptions and its builder.
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.cc;

public interface TileOptionsOrBuilder extends cc {
    boolean hasFirstFlag();

    boolean getFirstFlag();

    boolean hasSecondFlag();

    boolean getSecondFlag();

    boolean hasThirdFlag();

    boolean getThirdFlag();

    boolean hasBounds();

    LabelInfo getBounds();
}
