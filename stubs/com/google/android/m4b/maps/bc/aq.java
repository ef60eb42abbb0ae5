// Stand-in for the map SDK's client context: the Context panoramas are drawn in, and whether
// Street View is enabled for this client.
package com.google.android.m4b.maps.bc;

import android.content.Context;

public class aq {
    final Context c;
    private final boolean d;

    public aq(Context context, boolean streetViewEnabled) {
        c = context;
        d = streetViewEnabled;
    }

    public boolean b() {
        return d;
    }

    // Frees what the client kept for its panoramas; the stand-in keeps nothing but the Context.
    public void a() {
    }
}
