/*
 * Turns each map call into one binder transaction against the IGoogleMapDelegate descriptor and
 * decodes any reply. The calls take three shapes. Calls with no result pass their request parcel
 * to b(code, parcel). Calls with a result send it through a(code, parcel), read the reply in the
 * order the remote side wrote it, then recycle the reply. Delegate-returning calls rebuild an
 * interface from the strong binder in the reply. The integer codes, not the method names, pick the
 * remote operation, so every code here has to match the receiving side's switch.
 */
package com.google.android.m4b.maps.r;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.CircleOptions;
import com.google.android.m4b.maps.model.GroundOverlayOptions;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.MapStyleOptions;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.android.m4b.maps.model.TileOverlayOptions;
import com.google.android.m4b.maps.model.internal.ICircleDelegate;
import com.google.android.m4b.maps.model.internal.IGroundOverlayDelegate;
import com.google.android.m4b.maps.model.internal.IIndoorBuildingDelegate;
import com.google.android.m4b.maps.model.internal.IMarkerDelegate;
import com.google.android.m4b.maps.model.internal.IPolygonDelegate;
import com.google.android.m4b.maps.model.internal.IPolylineDelegate;
import com.google.android.m4b.maps.model.internal.ITileOverlayDelegate;

// Client-side binder proxy for IGoogleMapDelegate; each call is a numbered transaction.
public final class l extends com.google.android.m4b.maps.c.a implements j
{

    /**
     * Each stub/proxy pair in this package uses one identical descriptor string on both sides
     * (compare n and o), so this string must stay equal to the one the receiving side is built
     * with.
     */
    l(IBinder iBinder)
    {
        super(iBinder, "com.google.android.m4b.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final CameraPosition a()
    {
        // Sends the parcel from b_() with nothing added, then decodes a CameraPosition from the
        // reply through its CREATOR. The reply is recycled right after decoding, so nothing may
        // read it later.
        Parcel parcel = a(1, b_());
        CameraPosition cameraposition = com.google.android.m4b.maps.c.c.a(parcel, CameraPosition.CREATOR);
        parcel.recycle();
        return cameraposition;
    }

    @Override
    public final float b()
    {
        // Codes 2 and 3 each return one float read straight from the reply and differ only in the
        // code, so swapping the two numbers would silently swap the two values.
        Parcel parcel = a(2, b_());
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final float c()
    {
        Parcel parcel = a(3, b_());
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final void a(IObjectWrapper iObjectWrapper)
    {
        // Codes 4 and 5 each send one wrapped object and read nothing back.
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, iObjectWrapper);
        b(4, parcel);
    }

    @Override
    public final void b(IObjectWrapper iObjectWrapper)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, iObjectWrapper);
        b(5, parcel);
    }

    @Override
    public final void a(IObjectWrapper iObjectWrapper, e cancelablecallback)
    {
        // Arguments go in declaration order: wrapper first, then the callback. The remote side
        // reads them in the same order, so reordering these writes would misparse the call.
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, iObjectWrapper);
        com.google.android.m4b.maps.c.c.a(parcel, cancelablecallback);
        b(6, parcel);
    }

    @Override
    public final void a(IObjectWrapper iObjectWrapper, int i, e cancelablecallback)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, iObjectWrapper);
        // The int sits between the wrapper and the callback. For example, a(w, 500, cb) writes w,
        // then 500, then cb, and sends code 7.
        parcel.writeInt(i);
        com.google.android.m4b.maps.c.c.a(parcel, cancelablecallback);
        b(7, parcel);
    }

    @Override
    public final void d()
    {
        // Codes 8, 14, 55 to 58, 82, 94, 101 and 102 carry no arguments and read no reply, so they
        // differ only by code.
        b(8, b_());
    }

    @Override
    public final IPolylineDelegate a(PolylineOptions polylineoptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, polylineoptions);
        // Object-creation calls (codes 9 to 13 and 35) write the options and send them with a().
        // Stub.asInterface then turns the reply's strong binder into a delegate. It yields null
        // for a null binder and the local object when the binder lives in this process.
        Parcel reply = a(9, parcel);
        IPolylineDelegate ipolylinedelegate = com.google.android.m4b.maps.model.internal.IPolylineDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return ipolylinedelegate;
    }

    @Override
    public final IPolygonDelegate a(PolygonOptions polygonoptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, polygonoptions);
        Parcel reply = a(10, parcel);
        IPolygonDelegate ipolygondelegate = com.google.android.m4b.maps.model.internal.IPolygonDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return ipolygondelegate;
    }

    @Override
    public final IMarkerDelegate a(MarkerOptions markeroptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, markeroptions);
        Parcel reply = a(11, parcel);
        IMarkerDelegate imarkerdelegate = com.google.android.m4b.maps.model.internal.IMarkerDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return imarkerdelegate;
    }

    @Override
    public final IGroundOverlayDelegate a(GroundOverlayOptions groundoverlayoptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, groundoverlayoptions);
        Parcel reply = a(12, parcel);
        IGroundOverlayDelegate igroundoverlaydelegate = com.google.android.m4b.maps.model.internal.IGroundOverlayDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return igroundoverlaydelegate;
    }

    @Override
    public final ITileOverlayDelegate a(TileOverlayOptions tileoverlayoptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, tileoverlayoptions);
        Parcel reply = a(13, parcel);
        ITileOverlayDelegate itileoverlaydelegate = ITileOverlayDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return itileoverlaydelegate;
    }

    @Override
    public final void e()
    {
        b(14, b_());
    }

    @Override
    public final int f()
    {
        // The reply carries a single int, and nothing else is read from it before recycling.
        Parcel parcel = a(15, b_());
        int i = parcel.readInt();
        parcel.recycle();
        return i;
    }

    @Override
    public final void a(int i)
    {
        Parcel parcel = b_();
        // The int is written raw with writeInt, with no range check on this side, so any value,
        // including negatives, is forwarded as is.
        parcel.writeInt(i);
        b(16, parcel);
    }

    @Override
    public final boolean g()
    {
        Parcel parcel = a(17, b_());
        // Booleans travel only through the c.c.a overloads, never raw Parcel calls, so reads and
        // writes in this class share one encoding.
        boolean flag = com.google.android.m4b.maps.c.c.a(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final void a(boolean flag)
    {
        Parcel parcel = b_();
        // Codes 18, 22, 41 and 51 each write one flag through c.c.a and read nothing back.
        com.google.android.m4b.maps.c.c.a(parcel, flag);
        b(18, parcel);
    }

    @Override
    public final boolean h()
    {
        Parcel parcel = a(19, b_());
        boolean flag = com.google.android.m4b.maps.c.c.a(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final boolean b(boolean flag)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, flag);
        // Unlike the neighbouring setters, code 20 both sends a flag and reads a flag back. The
        // returned value comes from the reply, not from the argument.
        Parcel reply = a(20, parcel);
        boolean flag1 = com.google.android.m4b.maps.c.c.a(reply);
        reply.recycle();
        return flag1;
    }

    @Override
    public final boolean i()
    {
        Parcel parcel = a(21, b_());
        boolean flag = com.google.android.m4b.maps.c.c.a(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final void c(boolean flag)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, flag);
        b(22, parcel);
    }

    @Override
    public final Location j()
    {
        Parcel parcel = a(23, b_());
        // The reply is decoded with Location.CREATOR, the platform's parcel creator for Location.
        Location location = com.google.android.m4b.maps.c.c.a(parcel, android.location.Location.CREATOR);
        parcel.recycle();
        return location;
    }

    @Override
    public final void a(p locationsource)
    {
        Parcel parcel = b_();
        // Codes 24, 27 to 33, 36, 37, 42, 45, 53, 71, 80, 83 to 87, 89, 96 to 99 and 107 each
        // write a single listener or callback object and read nothing back.
        com.google.android.m4b.maps.c.c.a(parcel, locationsource);
        b(24, parcel);
    }

    @Override
    public final dt k()
    {
        Parcel parcel = a(25, b_());
        IBinder iBinder = parcel.readStrongBinder();
        dt uisettingsdelegate;
        // The null check must come first because queryLocalInterface cannot be called on a null
        // reference. A null binder gives null, an in-process dt is cast and returned as is, and
        // any other binder is passed to a new dv.
        if (iBinder == null)
        {
            uisettingsdelegate = null;
        } else
        {
            // Use the local implementation when in-process, otherwise wrap the binder.
            android.os.IInterface iinterface = iBinder.queryLocalInterface("com.google.android.m4b.maps.internal.IUiSettingsDelegate");
            if (iinterface instanceof dt)
            {
                uisettingsdelegate = (dt)iinterface;
            } else
            {
                uisettingsdelegate = new dv(iBinder);
            }
        }
        // The reply is recycled only after its binder has been read, on every branch.
        parcel.recycle();
        return uisettingsdelegate;
    }

    @Override
    public final dg l()
    {
        // Makes the same three-way choice as k(), keyed on the IProjectionDelegate descriptor.
        // Null gives null, a local dg is returned directly, and otherwise a new di is built on the
        // binder.
        Parcel parcel = a(26, b_());
        IBinder iBinder = parcel.readStrongBinder();
        dg projectiondelegate;
        if (iBinder == null)
        {
            projectiondelegate = null;
        } else
        {
            android.os.IInterface iinterface = iBinder.queryLocalInterface("com.google.android.m4b.maps.internal.IProjectionDelegate");
            if (iinterface instanceof dg)
            {
                projectiondelegate = (dg)iinterface;
            } else
            {
                projectiondelegate = new di(iBinder);
            }
        }
        parcel.recycle();
        return projectiondelegate;
    }

    @Override
    public final void a(w oncamerachangelistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oncamerachangelistener);
        b(27, parcel);
    }

    @Override
    public final void a(bg onmapclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onmapclicklistener);
        b(28, parcel);
    }

    @Override
    public final void a(bm onmaplongclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onmaplongclicklistener);
        b(29, parcel);
    }

    @Override
    public final void a(bs onmarkerclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onmarkerclicklistener);
        b(30, parcel);
    }

    @Override
    public final void a(bv markerdraglistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, markerdraglistener);
        b(31, parcel);
    }

    @Override
    public final void a(au oninfowindowclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oninfowindowclicklistener);
        b(32, parcel);
    }

    @Override
    public final void a(m infowindowadapter)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, infowindowadapter);
        b(33, parcel);
    }

    @Override
    public final ICircleDelegate a(CircleOptions circleoptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, circleoptions);
        Parcel reply = a(35, parcel);
        ICircleDelegate icircledelegate = com.google.android.m4b.maps.model.internal.ICircleDelegate.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return icircledelegate;
    }

    @Override
    public final void a(cb mylocationchangelistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, mylocationchangelistener);
        b(36, parcel);
    }

    @Override
    public final void a(by mylocationbuttonclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, mylocationbuttonclicklistener);
        b(37, parcel);
    }

    @Override
    public final void a(dj mapcallback, IObjectWrapper iObjectWrapper)
    {
        Parcel parcel = b_();
        // Code 38 writes the callback before the wrapper, the reverse of the wrapper-first order
        // in codes 6 and 7. Code 71 sends the same callback type alone.
        com.google.android.m4b.maps.c.c.a(parcel, mapcallback);
        com.google.android.m4b.maps.c.c.a(parcel, iObjectWrapper);
        b(38, parcel);
    }

    @Override
    public final void a(int i, int j, int k, int l)
    {
        Parcel parcel = b_();
        // The ints are written in parameter order. For example, a(10, 20, 30, 40) sends 10, 20,
        // 30, 40 under code 39, and the receiver must read them in that same order.
        parcel.writeInt(i);
        parcel.writeInt(j);
        parcel.writeInt(k);
        parcel.writeInt(l);
        b(39, parcel);
    }

    @Override
    public final boolean m()
    {
        Parcel parcel = a(40, b_());
        boolean flag = com.google.android.m4b.maps.c.c.a(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final void d(boolean flag)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, flag);
        b(41, parcel);
    }

    @Override
    public final void a(bj onindoorstatechangelistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onindoorstatechangelistener);
        b(42, parcel);
    }

    @Override
    public final IIndoorBuildingDelegate n()
    {
        // Code 44 sends no arguments and builds a delegate from the reply's binder. The result is
        // null if the remote side wrote none.
        Parcel parcel = a(44, b_());
        IIndoorBuildingDelegate iindoorbuildingdelegate = com.google.android.m4b.maps.model.internal.IIndoorBuildingDelegate.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return iindoorbuildingdelegate;
    }

    @Override
    public final void a(ar onmaploadedcallback)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onmaploadedcallback);
        b(45, parcel);
    }

    @Override
    public final void e(boolean flag)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, flag);
        b(51, parcel);
    }

    @Override
    public final void a(bp oncameramovelistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oncameramovelistener);
        b(53, parcel);
    }

    @Override
    public final void a(Bundle bundle)
    {
        // Codes 54 and 81 only send the bundle. Code 60 is the one bundle call that also copies
        // state back into the caller's object.
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, bundle);
        b(54, parcel);
    }

    @Override
    public final void o()
    {
        b(55, b_());
    }

    @Override
    public final void p()
    {
        b(56, b_());
    }

    @Override
    public final void q()
    {
        b(57, b_());
    }

    @Override
    public final void r()
    {
        b(58, b_());
    }

    @Override
    public final boolean s()
    {
        Parcel parcel = a(59, b_());
        boolean flag = com.google.android.m4b.maps.c.c.a(parcel);
        parcel.recycle();
        return flag;
    }

    @Override
    public final void b(Bundle bundle)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, bundle);
        // Example: if the reply starts with 1, readFromParcel loads the data that follows into the
        // caller's bundle. If it starts with 0, the bundle stays exactly as passed.
        Parcel reply = a(60, parcel);
        // The reply carries the updated bundle when the leading int is non-zero.
        if (reply.readInt() != 0)
        {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void a(String s)
    {
        Parcel parcel = b_();
        // The string goes in through writeString directly, so a null argument is encoded as
        // Parcel's null string rather than rejected here.
        parcel.writeString(s);
        b(61, parcel);
    }

    @Override
    public final void a(dj mapcallback)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, mapcallback);
        b(71, parcel);
    }

    @Override
    public final void a(ch poiclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, poiclicklistener);
        b(80, parcel);
    }

    @Override
    public final void c(Bundle bundle)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, bundle);
        b(81, parcel);
    }

    @Override
    public final void t()
    {
        b(82, b_());
    }

    @Override
    public final void a(ao oncameraidlelistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oncameraidlelistener);
        b(83, parcel);
    }

    @Override
    public final void a(ba onpolylinedraglistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onpolylinedraglistener);
        b(84, parcel);
    }

    @Override
    public final void a(ck onmarkerdragstartlistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, onmarkerdragstartlistener);
        b(85, parcel);
    }

    @Override
    public final void a(ax oninfowindowcloselistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oninfowindowcloselistener);
        b(86, parcel);
    }

    @Override
    public final void a(cn polylineclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, polylineclicklistener);
        b(87, parcel);
    }

    @Override
    public final void a(al oncircledraglistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oncircledraglistener);
        b(89, parcel);
    }

    @Override
    public final void a(float f)
    {
        Parcel parcel = b_();
        // Codes 92 and 93 each write a single raw float. Only the code decides which setting the
        // value reaches.
        parcel.writeFloat(f);
        b(92, parcel);
    }

    @Override
    public final void b(float f)
    {
        Parcel parcel = b_();
        parcel.writeFloat(f);
        b(93, parcel);
    }

    @Override
    public final void u()
    {
        b(94, b_());
    }

    @Override
    public final void a(LatLngBounds latlngbounds)
    {
        Parcel parcel = b_();
        // The bounds object is written through c.c.a like the option objects, and nothing is read
        // back.
        com.google.android.m4b.maps.c.c.a(parcel, latlngbounds);
        b(95, parcel);
    }

    @Override
    public final void a(ai ongroundoverlayclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, ongroundoverlayclicklistener);
        b(96, parcel);
    }

    @Override
    public final void a(af ongroundoverlaydraglistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, ongroundoverlaydraglistener);
        b(97, parcel);
    }

    @Override
    public final void a(ac ontileclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, ontileclicklistener);
        b(98, parcel);
    }

    @Override
    public final void a(z oncameramovestartedlistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, oncameramovestartedlistener);
        b(99, parcel);
    }

    @Override
    public final boolean a(MapStyleOptions mapstyleoptions)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, mapstyleoptions);
        // Code 91 writes the style options and returns the flag the remote side writes into the
        // reply. Its number is not in sequence with the codes around it, so it must be kept as is.
        Parcel reply = a(91, parcel);
        boolean flag = com.google.android.m4b.maps.c.c.a(reply);
        reply.recycle();
        return flag;
    }

    @Override
    public final void v()
    {
        b(101, b_());
    }

    @Override
    public final void w()
    {
        b(102, b_());
    }

    @Override
    public final void a(ce mylocationclicklistener)
    {
        Parcel parcel = b_();
        com.google.android.m4b.maps.c.c.a(parcel, mylocationclicklistener);
        b(107, parcel);
    }
}
