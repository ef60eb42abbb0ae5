// Stand-in for the map SDK's protobuf-lite IntList: b(capacity) copies, c(index) reads, d(value) adds.
package com.google.android.m4b.maps.br;

import java.util.ArrayList;

public final class az extends bc<Integer> {
    az(ArrayList<Integer> items, boolean modifiable) {
        super(items, modifiable);
    }

    public az b(int capacity) {
        return new az(copy(capacity), true);
    }

    @Override
    public az a(int capacity) {
        return b(capacity);
    }

    public int c(int index) {
        return get(index);
    }

    public void d(int value) {
        add(value);
    }
}
