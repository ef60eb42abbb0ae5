// Stand-in for the map SDK's protobuf-lite list converter: turns a stored value into the one shown.
package com.google.android.m4b.maps.br;

public interface ba<F, T> {
    T a(F from);
}
