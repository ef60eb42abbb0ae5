// Stand-in for the map SDK's protobuf-lite EnumLite: a() is the enum's wire number.
package com.google.android.m4b.maps.br;

public interface av {
    int a();
}
