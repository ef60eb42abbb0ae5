// Stand-in for the map SDK's MarkerOptions: where a new marker goes and its image.
package com.google.android.m4b.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Keeps only position and icon; the SDK's MarkerOptions also takes a title, snippet, anchor and
 * other settings, which have no setters here.
 */
public final class MarkerOptions implements Parcelable {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(position, flags);
        out.writeStrongBinder(icon == null ? null : icon.a.asBinder());
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions options = new MarkerOptions().position((LatLng) in.readParcelable(LatLng.class.getClassLoader()));
            IBinder icon = in.readStrongBinder();
            return options.icon(icon == null ? null : new BitmapDescriptor(IObjectWrapper.Stub.asInterface(icon)));
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
