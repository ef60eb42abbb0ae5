// Stand-in for the map SDK's protobuf-lite ByteString; the messages only use the empty one.
package com.google.android.m4b.maps.br;

public final class m {
    public static final m a = new m();

    private m() {
    }
}
