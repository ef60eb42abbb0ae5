// Base of the stand-ins for map SDK model parcelables whose fields no caller reads: they carry no
// data, so they write nothing and read back as new instances.
package com.google.android.m4b.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

abstract class Blank implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    static <T> Creator<T> creator(final Supplier<T> make, final IntFunction<T[]> array) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return make.get();
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }
}
