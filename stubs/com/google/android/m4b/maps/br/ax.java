// Stand-in for the map SDK's protobuf-lite EnumVerifier: tells whether a number names a constant.
package com.google.android.m4b.maps.br;

public interface ax {
    boolean a(int number);
}
