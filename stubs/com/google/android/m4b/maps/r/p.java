// Stand-in for the map SDK's ILocationSourceDelegate binder interface: the methods its proxy r sends.
package com.google.android.m4b.maps.r;

import android.os.IInterface;

public interface p extends IInterface {
    void a(bd onlocationchangelistener);
    void a();
}
