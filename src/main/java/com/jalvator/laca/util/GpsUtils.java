/*
 * Turns a map coordinate into a platform Address by reverse geocoding off the main thread, and
 * decodes encoded polyline strings into coordinate lists. The geocoding result is passed to
 * AddressFromLocationCallback from onPostExecute, on the main thread. The callback gets null when
 * nothing is found or the lookup fails.
 */
package com.jalvator.laca.util;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.m4b.maps.model.LatLng;
import com.jalvator.laca.App;
import com.jalvator.laca.R;

import java.io.IOException;
import java.util.List;

public class GpsUtils {
  public static void getAddressFromLocation(final Activity activity, final LatLng location, final AddressFromLocationCallback callback) {
    // A missing or finishing activity returns without ever calling the callback.
    if (activity == null || activity.isFinishing()) return;

    final Geocoder geocoder = new Geocoder(activity);

    new AsyncTask<Void, Void, Void>() {
      Address address = null;
      boolean showError = false;

      @Override
      protected Void doInBackground(Void... params) {
        try {
          List<Address> addressList = geocoder.getFromLocation(location.latitude, location.longitude, 1);
          if (addressList != null && addressList.size() > 0) {
            address = addressList.get(0);
          }
        } catch (IOException exception) {
          // An I/O failure shows a toast in onPostExecute but still calls back with null.
          showError = true;
        }
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (showError) {
          App.showToast(activity.getString(R.string.geocoder_error));
        }

        callback.call(address);
      }
    }.execute();
  }

  /**
   * Method to decode an encoded polyline into points appended to the given list.
   */
  public static List<LatLng> decodePoly(List<LatLng> polyLines, String encoded) {
    int len = encoded.length();
    int index = 0;
    int lat = 0;
    int lng = 0;

    while (index < len) {
      int shift = 0;
      int result = 0;
      int b;

      do {
        // Each character carries 5 bits plus 63. A chunk value of 0x20 or more means more chunks
        // follow, least significant first.
        b = encoded.charAt(index++) - 63;
        result = result | ((b & 0x1f) << shift);
        shift += 5;
      } while (b >= 0x20);

      // The low bit marks a negative delta. For example, a result of 4 gives +2 and a result of 3
      // gives -2.
      int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lat += dlat;

      shift = 0;
      result = 0;

      do {
        b = encoded.charAt(index++) - 63;
        result = result | ((b & 0x1f) << shift);
        shift += 5;
      } while (b >= 0x20);

      int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
      lng += dlng;

      // Coordinates accumulate as deltas in units of 1e-5 degrees.
      polyLines.add(new LatLng(lat / 1E5, lng / 1E5));
    }
    return polyLines;
  }

  public interface AddressFromLocationCallback {
    void call(Address address);
  }
}
