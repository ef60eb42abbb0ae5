// Stand-in for the map SDK's protobuf-lite default-instance parser; it only keeps the default instance.
package com.google.android.m4b.maps.br;

public class d<T extends aq<T, ?>> implements cj<T> {
    final T a;

    public d(T defaultInstance) {
        a = defaultInstance;
    }
}
