// Stand-in for the map SDK's protobuf-lite EnumLiteMap: finds the constant for a number.
package com.google.android.m4b.maps.br;

public interface aw<T extends av> {
    T a(int number);
}
