/*
 * Drives a two-stage location check for activities that extend it. The first stage is the runtime
 * fine or coarse location permission; the second is the device location settings, checked through
 * Google Play services. requestLocationPermission stores the listener and either asks for the
 * permission or goes straight to enableGps, and onRequestPermissionsResult continues to enableGps
 * on a grant. enableGps either reports success from the cached gpsEnabledState or builds a
 * GoogleApiClient whose listener checks the settings and may open the system resolution dialog,
 * whose outcome returns through onActivityResult. Two flags keep each prompt from being shown more
 * than once until a manual request resets them.
 */
package com.jalvator.laca.activities.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalvator.laca.App;
import com.jalvator.laca.activities.BaseDrawerActivity;

import java.lang.ref.WeakReference;

public abstract class PermissionHandlerActivity extends BaseDrawerActivity {

    /**
     * Derived by XOR-ing the hash codes of the two permission names, taking the absolute value and
     * keeping only the low 16 bits, because the support library rejects permission request codes
     * outside that range.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = Math.abs(Manifest.permission.ACCESS_FINE_LOCATION.hashCode()^Manifest.permission.ACCESS_COARSE_LOCATION.hashCode())&0x0000ffff;
    /**
     * Request code for the settings resolution dialog started in
     * LocationSettingsResponseListener.onComplete; onActivityResult matches on it.
     */
    public static final int REQUEST_CHECK_SETTINGS = 121;
    /**
     * Base unit for the location request intervals built in onConnected; it is public and not
     * final, so changing it rescales both intervals.
     */
    public static int LOCATION_UPDATE_TIME_MILLIS = 1000;

    private LocationPermissionListener locationPermissionListener;
    /**
     * Set once the permission dialog has been shown, so later automatic calls return silently
     * instead of prompting again; only a manual request clears it.
     */
    private boolean askedForLocationPermission = false;
    /**
     * The same one-time guard for the settings check started in askForGpsPermission.
     */
    private boolean askedForGpsPermission = false;
    /**
     * Null until a settings outcome is known; true after the settings check passes or the
     * resolution dialog returns OK, false when that dialog is cancelled or cannot be shown, or the
     * check fails with no dialog to offer.
     */
    private Boolean gpsEnabledState = null;

    public void requestLocationPermission(boolean manually, LocationPermissionListener locationPermissionListener){
        // A manual request resets both guards so the permission and settings dialogs may appear
        // again.
        if(manually){
            askedForLocationPermission = false;
            askedForGpsPermission = false;
        }
        this.locationPermissionListener = locationPermissionListener;
        // The permission is requested only when neither fine nor coarse location is granted;
        // holding either one skips straight to the settings step.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            if(askedForLocationPermission){
                return;
            }
            askedForLocationPermission = true;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            //permission already granted
            enableGps();
        }
    }

    public boolean isLocationPermissionGranted() {
        // Stricter than the check in requestLocationPermission: both permissions must be granted
        // for this to return true.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                         ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isGpsEnabled(){
        return (gpsEnabledState != null && gpsEnabledState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == LOCATION_PERMISSION_REQUEST_CODE){
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as a denial. Fine or coarse location alone is enough, as in
            // requestLocationPermission.
            boolean granted = false;
            for (int grantResult : grantResults) {
                granted = granted || grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                if(locationPermissionListener != null) {
                    locationPermissionListener.locationPermissionDisallowed();
                }
            }
            if (granted) {
                enableGps();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CHECK_SETTINGS){
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // gpsEnabledState is updated only when a listener is present, so without one
                    // the outcome is dropped. Result codes other than OK and CANCELED are ignored.
                    if(locationPermissionListener != null) {
                        gpsEnabledState = true;
                        locationPermissionListener.locationPermissionAllowed();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    if(locationPermissionListener != null) {
                        gpsEnabledState = false;
                        locationPermissionListener.locationPermissionDisallowed();
                    }
                    break;
            }
        }
    }

    private void enableGps(){
        // A cached positive settings result answers immediately; a null or false state always goes
        // to the settings check, which itself runs at most once per guard reset.
        if(gpsEnabledState != null && gpsEnabledState){
            if(locationPermissionListener != null) {
                locationPermissionListener.locationPermissionAllowed();
            }
        } else {
            askForGpsPermission();
        }
    }

    private void askForGpsPermission() {
        if(askedForGpsPermission){
            return;
        }
        askedForGpsPermission = true;
        LocationSettingsResponseListener locationSettingsResponseListener = new LocationSettingsResponseListener(this);
        // The client is built on the application context and given the weak-referencing listener,
        // so the pending connection does not hold this activity; the settings check starts only
        // once onConnected fires.
        GoogleApiClient client = new GoogleApiClient.Builder(App.getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(locationSettingsResponseListener)
                .addOnConnectionFailedListener(locationSettingsResponseListener)
                .build();
        locationSettingsResponseListener.googleApiClient = client;
        client.connect();
    }

    public static class LocationSettingsResponseListener implements OnCompleteListener<LocationSettingsResponse>, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

        /**
         * Weak, so a callback arriving after the activity is gone does nothing instead of keeping
         * it alive.
         */
        private WeakReference<PermissionHandlerActivity> permissionHandlerActivityWeakReference;
        /**
         * The client whose connection starts the settings check; it is released once the check
         * has started.
         */
        private GoogleApiClient googleApiClient;

        public LocationSettingsResponseListener(PermissionHandlerActivity activity){
            this.permissionHandlerActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
            PermissionHandlerActivity activity = permissionHandlerActivityWeakReference.get();
            if(activity == null){
                return;
            }
            try {
                // getResult throws the ApiException carried by a failed task, which sends control
                // to the catch branch.
                LocationSettingsResponse response = task.getResult(ApiException.class);
                // All location settings are satisfied. The client can initialize location requests here.
                activity.gpsEnabledState = true;
                activity.locationPermissionListener.locationPermissionAllowed();
            } catch (ApiException exception) {
                // Exceptions that are not resolvable, and a resolution dialog that cannot be shown,
                // end as a cancelled dialog does.
                if (exception instanceof ResolvableApiException) {
                    // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        resolvable.startResolutionForResult(
                                activity,
                                REQUEST_CHECK_SETTINGS);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // Reported below.
                    }
                }
                activity.gpsEnabledState = false;
                activity.locationPermissionListener.locationPermissionDisallowed();
            }
        }

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            // With the default of 1000 ms the interval becomes 30 * 1000 = 30000 ms and the
            // fastest interval 5 * 1000 = 5000 ms. The request only describes what the device
            // settings are checked against; no updates are started here.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * LOCATION_UPDATE_TIME_MILLIS);
            locationRequest.setFastestInterval(5 * LOCATION_UPDATE_TIME_MILLIS);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(App.getContext());
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            // This listener is also the task callback, so the settings result lands in onComplete.
            task.addOnCompleteListener(this);
            googleApiClient.disconnect();
        }

        /**
         * A suspended or failed connection is ignored, so no settings check happens and the
         * listener is never called for that attempt.
         */
        @Override
        public void onConnectionSuspended(int i) {}

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}
    }

    /**
     * Outcome callbacks: allowed follows a passed settings check or a cached positive state,
     * disallowed follows a denied permission or settings that are not met.
     */
    public interface LocationPermissionListener {
        void locationPermissionAllowed();
        void locationPermissionDisallowed();
    }

}
