/*
 * Read access to ak's type and long field, shared by the message and its builder.
 */
package com.google.android.m4b.maps.bo;

import com.google.android.m4b.maps.br.cc;

public interface an extends cc {
    boolean a();

    ak.b b();

    boolean c();

    long d();
}
