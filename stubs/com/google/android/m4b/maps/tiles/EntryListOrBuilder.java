// Stand-in for the map SDK's read side of EntryList and its builder.
package com.google.android.m4b.maps.tiles;

import com.google.android.m4b.maps.br.cc;

public interface EntryListOrBuilder extends cc {
    int getEntryCount();

    ConfigProto getEntry(int index);
}
