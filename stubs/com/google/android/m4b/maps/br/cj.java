// Stand-in for the map SDK's protobuf-lite Parser: the messages carry no field layout, so nothing is parsed.
package com.google.android.m4b.maps.br;

public interface cj<T> {
}
