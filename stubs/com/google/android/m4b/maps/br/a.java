// Stand-in for the map SDK's protobuf-lite AbstractMessageLite: only its addAll helper is used.
package com.google.android.m4b.maps.br;

import java.util.List;

public abstract class a {
    public static <T> void a(Iterable<? extends T> values, List<? super T> list) {
        for (T value : values) {
            list.add(value);
        }
    }
}
