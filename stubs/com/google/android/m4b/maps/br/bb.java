// Stand-in for the map SDK's protobuf-lite LongList; the messages only hold empty ones.
package com.google.android.m4b.maps.br;

import java.util.ArrayList;

public final class bb extends bc<Long> {
    bb(ArrayList<Long> items, boolean modifiable) {
        super(items, modifiable);
    }

    @Override
    public bb a(int capacity) {
        return new bb(copy(capacity), true);
    }
}
