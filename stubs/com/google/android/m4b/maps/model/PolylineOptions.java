// Stand-in for the map SDK's PolylineOptions: the points, colour and width of a new line.
package com.google.android.m4b.maps.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Keeps only points, colour and width; the SDK's PolylineOptions also has settings such as
 * geodesic, visible and zIndex, which are absent here.
 */
public final class PolylineOptions implements Parcelable {
    private final ArrayList<LatLng> points = new ArrayList<>();
    private int color = Color.BLACK;
    private float width = 10;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(points);
        out.writeInt(color);
        out.writeFloat(width);
    }

    public static final Creator<PolylineOptions> CREATOR = new Creator<PolylineOptions>() {
        @Override
        public PolylineOptions createFromParcel(Parcel in) {
            PolylineOptions options = new PolylineOptions().addAll(in.createTypedArrayList(LatLng.CREATOR));
            return options.color(in.readInt()).width(in.readFloat());
        }

        @Override
        public PolylineOptions[] newArray(int size) {
            return new PolylineOptions[size];
        }
    };
}
