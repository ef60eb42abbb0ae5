// Stand-in for the map SDK's protobuf-lite MessageLiteOrBuilder: a marker the messages and builders share.
package com.google.android.m4b.maps.br;

public interface cc {
}
