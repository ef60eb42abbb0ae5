/*
 * Tracks one reservation live on a map. Once the map is ready it requests the reservation details,
 * the driver and the driver's GPS position. While the screen is resumed, one timer polls details
 * and GPS every 10 seconds and another ticks a local ETA down each minute, asking for a distance
 * matrix when needed. The @Subscribe handlers share the reservation, marker and ETA fields: they
 * place markers, rewrite the state label, lock the cancel option and zoom the camera once per
 * reservation state. A finished reservation shows a closing view and ends the activity after a
 * delay.
 */
package com.jalvator.laca.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.m4b.maps.CameraUpdate;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.SupportMapFragment;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.main.MainFragment;
import com.jalvator.laca.activities.main.dialogs.BookingResultDialogFragment;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Driver;
import com.jalvator.laca.model.DriverGps;
import com.jalvator.laca.model.Location;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.model.Waypoint;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.CancelReservation;
import com.jalvator.laca.networking.GetDistanceMatrix;
import com.jalvator.laca.networking.GetReservationDetails;
import com.jalvator.laca.networking.GetReservationDriver;
import com.jalvator.laca.networking.GetReservationDriverGps;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class TrackRideActivity extends BaseDrawerActivity {


    /**
     * Zoom used for the first camera move to the last stored location, before any reservation data
     * arrives.
     */
    private static final int ZOOM_LEVEL = 13;
    /**
     * Minimum zoom when centering on the driver in the on-location state; a closer current zoom is
     * kept.
     */
    private static final int DRIVER_ZOOM_LEVEL = 14;
    /**
     * Used twice in boundGoogleMap: added to the top map padding and passed as the bounds padding
     * on every side.
     */
    private static final int MAP_PADDING_DP = 32;
    /**
     * Sentinel for "no ETA yet"; the state label shows "..." instead of minutes while it is set.
     */
    private static final int UNKNOWN_ETA = -1;
    /**
     * Milliseconds the finished-ride view stays up before finish() runs, unless the user taps it
     * first.
     */
    private static final int RIDE_DONE_AUTO_CLOSE_DELAY = 4000;

    /**
     * Also passed on to RideDetailsActivity, so both screens read the id under the same key.
     */
    public static final String RESERVATION_ID_KEY = "reservation id key";
    public static final String RESERVATION_KEY = "reservation key";

    private GoogleMap map;
    private int reservationId;
    /**
     * Stays -1 until the first layout pass; tryAnimateToMarkers waits for it to be positive.
     */
    private int driverViewHeight = -1;
    /**
     * Guards showNoGps/hideNoGps so the ride details translation is applied and undone exactly
     * once, and tells boundGoogleMap to add the banner height to the padding.
     */
    private boolean driverNoGpsVisible = false;
    private boolean optionMenuOpen = false;
    /**
     * Lets setupReservationDetail run only on the first details response.
     */
    private boolean firstUpdate = true;
    private boolean zoomedForState = false; // should do zoom again when state changed
    /**
     * Starts empty, so the first details response with a non-empty state counts as a state change.
     */
    private String lastState = "";
    /**
     * Counted down locally once a minute and replaced whenever a distance matrix result arrives.
     */
    private int estimatedTimeInMin = UNKNOWN_ETA; // in minutes

    private View driverNoGpsView;
    private View rideDetailsView;
    private View optionMenuView;
    private View optionButtonView;
    private View rideDoneView;

    private TextView stateLabel;
    private TextView pickupAddressLabel;
    private TextView carName;
    private TextView plateNumber;
    private TextView driverName;
    private ImageView driverPortrait;
    private View driverView;

    private Reservation reservation;
    private Driver driver;
    private Marker driverMarker;
    private Marker pickupMarker;
    private Marker dropoffMarker;
    /**
     * Null until the first details response; the stop markers are built once and never rebuilt.
     */
    private ArrayList<Marker> stopMarkers;

    /**
     * One dialog instance is reused for the cancellation result.
     */
    private BookingResultDialogFragment bookingResult = new BookingResultDialogFragment();

    private Timer updateTimer;
    private Timer etaTimer;
    /**
     * Number of ETA timer ticks so far; updateEta reads it modulo 3 to space out distance matrix
     * requests.
     */
    private int etaTimerCnt = 0;

    /**
     * Wires the views, reads the reservation id and optional reservation from the intent, and
     * starts loading the map, which in turn triggers the first server requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_track_ride);

        // find views
        driverNoGpsView = findViewById(R.id.driver_gps);
        rideDetailsView = findViewById(R.id.ride_details_view);
        optionMenuView = findViewById(R.id.option_menu);
        optionButtonView = findViewById(R.id.option);
        optionButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleOptionMenu();
            }
        });
        optionMenuView.findViewById(R.id.ride_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRideDetails();
            }
        });
        // The cancel option starts disabled; setupReservationDetail enables it only if the pickup
        // is far enough away.
        setCancelButtonEnabled(false);

        // get views for content updates
        stateLabel = findViewById(R.id.state_label);
        pickupAddressLabel = findViewById(R.id.pickup_address_label);
        driverView = findViewById(R.id.driver_view);
        driverPortrait = findViewById(R.id.driver_portrait);
        driverName = findViewById(R.id.driver_name);
        carName = findViewById(R.id.car_name);
        plateNumber = findViewById(R.id.plate_number);

        rideDoneView = findViewById(R.id.ride_finished_view);
        rideDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the pending delayed finish posted by the details handler, so the activity
                // is not finished a second time after the user closes it.
                rideDoneView.getHandler().removeCallbacksAndMessages(null);
                finish();
            }
        });

        // setting up back button
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // parsing data from intent
        reservationId = getIntent().getIntExtra(RESERVATION_ID_KEY, -1);
        reservation = (Reservation) getIntent().getSerializableExtra(RESERVATION_KEY);

        // set confirmation number
        TextView headerText = findViewById(R.id.header);
        // With no reservation in the intent the header shows only "#" until nothing else changes
        // it.
        headerText.setText("#" + (reservation != null ? reservation.confirmationNumber : ""));


        // setting up call button
        findViewById(R.id.call_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });


        //setting up listeners to adjust map and update view depends on view height
        driverView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                driverViewHeight = v.getMeasuredHeight();
                driverView.removeOnLayoutChangeListener(this);
                tryAnimateToMarkers();
            }
        });
        rideDetailsView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rideDetailsHeight = v.getMeasuredHeight();
                rideDetailsView.removeOnLayoutChangeListener(this);
                tryAnimateToMarkers();
            }
        });
        driverNoGpsView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                noGpsHeight = v.getMeasuredHeight();
                driverNoGpsView.removeOnLayoutChangeListener(this);
                tryAnimateToMarkers();
            }
        });

        // start requesting data to server
        tryAnimateToMarkers();
        // The progress bar stays until the first details response reaches setupReservationDetail.
        showProgressBar();
        getMapAsync();

        CustomizerPipe.customize(this);
    }

    private void tryAnimateToMarkers() {
        if (noGpsHeight > 0 && rideDetailsHeight > 0 && driverViewHeight > 0 && map != null) {
            animateToMarkers();
        }
    }

    /**
     * Returns no drawer view to the base class; this screen has no drawer.
     */
    @Override
    protected View findDrawer() {
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }

    /**
     * Requests are only sent once the map exists, because their handlers add markers to it
     * directly.
     */
    private void getMapAsync() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                TrackRideActivity.this.map = map;
                LatLng last = SettingsUtils.getLastLocation();
                // Skips the initial camera move when no location was stored or the stored one is
                // the default value.
                if (last != null && !SettingsUtils.isLatLngDefault(last)) {
                    moveCameraOnMap(CameraUpdateFactory.newLatLngZoom(last, ZOOM_LEVEL));
                }

                //get reservation details
                new GetReservationDetails(reservationId).execute();
                new GetReservationDriver(reservationId).execute();
                new GetReservationDriverGps(reservationId).execute();

            }
        });
    }

    /**
     * Registers for events and restarts both polling timers; old timers are cancelled first so a
     * second resume cannot leave duplicate schedules. The first ticks come after 10 and 60
     * seconds, since the initial requests were already sent from the map callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.register(this);
        //update reservation every 10 seconds
        if (updateTimer != null) updateTimer.cancel();
        if (etaTimer != null) etaTimer.cancel();
        // A daemon timer; updateReservation runs on the timer thread and only starts network
        // requests, without touching views.
        updateTimer = new Timer(true);
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateReservation();
            }
        }, 10000, 10000);
        //update ETA every minute
        etaTimer = new Timer(true);
        etaTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The ETA tick changes labels and markers, so it is moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateEta();
                    }
                });
            }
        }, 60000, 60000);

        // The my-location layer is switched on again on each resume once the map exists, and off
        // in onDestroy.
        if (map != null) {
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * Unregistering stops all handlers while paused; timers are cancelled and nulled so onResume
     * can start fresh ones.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(this);
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (etaTimer != null) {
            etaTimer.cancel();
            etaTimer = null;
        }
    }

    /**
     * Only details and GPS are polled; the driver info is fetched once from the map callback.
     */
    private void updateReservation() {
        new GetReservationDetails(reservationId).execute();
        new GetReservationDriverGps(reservationId).execute();
    }

    /**
     * Runs once a minute on the UI thread. A known ETA of 5 becomes 4 and the label is redrawn; it
     * stops at 0 and the -1 sentinel is never decremented. Because the counter is incremented
     * after the check, the first tick (count 0) always requests a distance matrix, then every
     * third tick (3, 6, ...), or every tick while the ETA is unknown.
     */
    private void updateEta() {
        // manipulate eta based on our timer
        if (estimatedTimeInMin > 0) {
            estimatedTimeInMin -= 1;
            updateStateLabel();
        }
        // decide should we get the actual eta from server
        if (shouldRefreshDistanceMatrix()) {
            refreshDistanceMatrix();
        }

        // anti pattern here but okay to handle the counter
        etaTimerCnt += 1;
    }

    /**
     * Uses the driver marker as origin and, depending on the state, the pickup or dropoff marker
     * as the single destination; the answer arrives as DistanceMatrixSuccess. In any other state,
     * or without the needed markers, nothing is sent.
     */
    private void refreshDistanceMatrix() {
        // normal abort
        if (reservation == null) return;
        if (driverMarker == null || driverMarker.getPosition() == null) return;
        Waypoint origin = new Waypoint(new Location(driverMarker.getPosition().latitude, driverMarker.getPosition().longitude));
        if (reservation.isPickup() && pickupMarker != null) {
            ArrayList<Waypoint> destination = new ArrayList<>();
            destination.add(new Waypoint(new Location(pickupMarker.getPosition().latitude, pickupMarker.getPosition().longitude)));
            new GetDistanceMatrix(origin, destination).execute();
        }
        if (reservation.isDropoff() && dropoffMarker != null) {
            ArrayList<Waypoint> destination = new ArrayList<>();
            destination.add(new Waypoint(new Location(dropoffMarker.getPosition().latitude, dropoffMarker.getPosition().longitude)));
            new GetDistanceMatrix(origin, destination).execute();
        }
    }

    /**
     * For example with a known ETA, ticks with counter 0, 3 and 6 return true while 1, 2, 4 and 5
     * return false.
     */
    private boolean shouldRefreshDistanceMatrix() {
        // ask while the ETA is unknown,
        // otherwise call every 3 minutes
        return isEtaUnknown() || etaTimerCnt % 3 == 0;
    }

    private boolean isEtaUnknown() {
        return estimatedTimeInMin == UNKNOWN_ETA;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (map != null) map.setMyLocationEnabled(false);
    }

    /**
     * Applies each reservation details response: one-time setup, finished-ride handling, cancel
     * lock, markers, ETA reset on state change, label and zoom, in that order.
     */
    @Subscribe
    public void on(NetworkingEvents.ReservationDetailsSuccess event) {
        reservation = event.content;

        // The flag is cleared after setup so later polls only refresh markers and labels.
        if (firstUpdate) {
            setupReservationDetail();
            firstUpdate = false;
        }

        // A finished reservation stops here, before any marker or label work; the closing view
        // stays until tapped or until the delayed finish runs.
        if (reservation.isDone()) {
            // show reservation is finished
            MainFragment.WEAK_INSTANCE.get().showRideFinished();
            showView(rideDoneView);
            rideDoneView.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, RIDE_DONE_AUTO_CLOSE_DELAY);

            // end her no more update
            return;
        }

        // cancel button handling
        if (reservation.isOnLocation() || reservation.isDropoff()) {
            setCancelButtonEnabled(false);
        }

        // update markers if possible (for pickup, dropoff, and stops)

        // we dont need to update marker when it is already there
        // pickup, dropoff, and stop are unlikely to move anyway

        if (pickupMarker == null && !reservation.isDropoff()) {
            StoredAddress pickup = reservation.pickupAddress;
            if (pickup != null && pickup.latitude != 0 && pickup.longitude != 0) {
                LatLng latLng = new LatLng(pickup.latitude, pickup.longitude);
                pickupMarker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pickup_on_map)));
                zoomedForState = false;
            }
        }

        // Same rule as for pickup, but created in every state, since the dropoff stays relevant to
        // the end.
        if (dropoffMarker == null) {
            StoredAddress dropoff = reservation.dropoffAddress;
            if (dropoff != null && dropoff.latitude != 0 && dropoff.longitude != 0) {
                LatLng latLng = new LatLng(dropoff.latitude, dropoff.longitude);
                dropoffMarker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_on_map)));
                zoomedForState = false;
            }
        }

        // Stops are added without the zero check used above, all with the dropoff icon, and do not
        // reset the zoom flag.
        if (stopMarkers == null) {
            stopMarkers = new ArrayList<>();
            StoredAddress[] stops = reservation.stops;
            for (StoredAddress stop : stops) {
                LatLng latLng = new LatLng(stop.latitude, stop.longitude);
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_on_map)));
                stopMarkers.add(marker);
            }
        }

        // mandatory update layouts

        // if state change, immediately update ETA to default and zoom again for the new state
        if (!lastState.equals(reservation.reservationState)) {
            estimatedTimeInMin = UNKNOWN_ETA;
            zoomedForState = false;
        }

        // Stores "" for a null state so the next equals call has a non-null receiver.
        lastState = reservation.reservationState != null ? reservation.reservationState : "";
        updateStateLabel();
        tryAnimateToMarkers();
    }

    /**
     * Moves or creates the driver marker. The zoom call only takes effect if this state has not
     * been zoomed yet.
     */
    @Subscribe
    public void on(NetworkingEvents.DriverGpsSuccess event) {
        //update
        if (driverNoGpsVisible) {
            hideNoGps();
        }
        DriverGps driverGps = event.content;
        LatLng latLng = new LatLng(driverGps.latitude, driverGps.longitude);
        if (driverMarker == null) {
            driverMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.book_ride)));
        } else {
            driverMarker.setPosition(latLng);
        }
        tryAnimateToMarkers();
        // update driver gps indicates that new ETA is definitely needed
        // so lets get the initial success first
        if (isEtaUnknown()) {
            refreshDistanceMatrix();
        }
    }

    /**
     * Without GPS the ETA is dropped, the no-GPS banner shown and the driver marker removed, so a
     * zoom that still runs for this state fits only pickup, dropoff and stops.
     */
    @Subscribe
    public void on(NetworkingEvents.DriverGpsFailure event) {
        estimatedTimeInMin = UNKNOWN_ETA;
        showNoGps();

        if (driverMarker != null) {
            driverMarker.remove();
            driverMarker = null;
        }
        tryAnimateToMarkers();
    }

    /**
     * The content is the ETA in minutes and replaces the local countdown.
     */
    @Subscribe
    public void on(NetworkingEvents.DistanceMatrixSuccess event) {
        estimatedTimeInMin = event.content;
        updateStateLabel(); // update eta
    }

    /**
     * Fills the driver card and fades it in.
     */
    @Subscribe
    public void on(NetworkingEvents.DriverSuccess event) {
        driver = event.content;
        driverName.setText(driver.firstName + " " + driver.lastName);
        carName.setText(driver.car.name);
        plateNumber.setText(driver.car.licensePlate);

        // Clears any earlier portrait first so a missing or failed image leaves the view empty
        // rather than stale.
        driverPortrait.setImageResource(android.R.color.transparent);
        if (driver.portrait != null && !driver.portrait.equals("")) {
            try {
                Picasso.get().load(driver.portrait).into(driverPortrait);
            } catch (IllegalArgumentException e) {
                // ignore an invalid portrait path, the portrait stays empty
            }
        }
        showDriverView();
    }

    /**
     * Uses the reservation returned by the server for the pickup date shown in the result dialog.
     */
    @Subscribe
    public void on(NetworkingEvents.CancelReservationSuccess event) {
        Reservation reservation = event.content;
        bookingResult.setOnDismissOrCancel(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        bookingResult.setDate(reservation.pickupTime);
        // The dialog shows the cancellation result. Dismissing the dialog closes this
        // screen.
        bookingResult.setType(BookingResultDialogFragment.CANCEL);
        bookingResult.show(getSupportFragmentManager(), bookingResult.getClass().getName());
    }

    /**
     * Shows the "message" property when the content parses as JSON with one, otherwise the raw
     * content; the OK button takes the theme color.
     */
    @Subscribe
    public void on(NetworkingEvents.NetworkFailure event) {
        String content = event.content;
        String message = JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(JsonService.parseJson(content)), "message"), null);
        if (message != null) content = message;

        new AlertDialog.Builder(this)
                .setMessage(content != null ? content : event.content)
                .setNeutralButton(R.string.ok, null)
                .show()
                .getButton(AlertDialog.BUTTON_NEUTRAL)
                .setTextColor(Data.uiPreferences.getThemeColor());
    }

    /**
     * Unlike NetworkFailure, the content is shown as is without JSON parsing.
     */
    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        String content = event.content;

        new AlertDialog.Builder(this)
                .setMessage(content != null ? content : event.content)
                .setNeutralButton(R.string.ok, null)
                .show()
                .getButton(AlertDialog.BUTTON_NEUTRAL)
                .setTextColor(Data.uiPreferences.getThemeColor());
    }


    /**
     * Expects reservation to be set. The time text is "..." while unknown, or e.g. "7 min" for an
     * ETA of 7. States other than pickup, on location and dropoff leave the label unchanged.
     */
    private void updateStateLabel() {
        String timeStr = isEtaUnknown() ? "..." : estimatedTimeInMin + " min";
        if (reservation.isPickup()) {
            stateLabel.setText(getString(R.string.track_ride_pickup_in, timeStr));
        } else if (reservation.isOnLocation()) {
            stateLabel.setText(getString(R.string.track_ride_driver_on_location));
        } else if (reservation.isDropoff()) {
            // In dropoff the address label switches from the pickup to the dropoff address.
            if (reservation.dropoffAddress != null) {
                pickupAddressLabel.setText(getLabelFromAddress(reservation.dropoffAddress));
            }

            // clear the pickup marker since its not needed anymore
            if (pickupMarker != null) {
                pickupMarker.remove();
                pickupMarker = null;
            }

            stateLabel.setText(getString(R.string.track_ride_dropoff_in, timeStr));
        }
    }

    /**
     * Runs once on the first details response: hides the progress bar, shows the pickup address
     * and decides whether cancelling is allowed.
     */
    private void setupReservationDetail() {
        hideProgressBar();

        pickupAddressLabel.setText(getLabelFromAddress(reservation.pickupAddress));

        // With no pickup time the cancel option keeps the disabled state set in onCreate.
        if (reservation.pickupTime != null) {
            boolean isEnabled = Data.systemPreferences.ores.cancelAndModifyReservationAllowed;

            int seconds = Data.systemPreferences.ores.cancelAndModifyReservationAllowedUpTo;
            int millis = seconds * 1000;

            // The limit is now plus the allowed lead time. With 3600 seconds and now 10:00, the
            // limit is 11:00: a pickup at 11:30 enables cancel, a pickup at 10:45 does not. Equal
            // times also disable it.
            Date cancelAndModifyAllowedLimit = new Date();
            cancelAndModifyAllowedLimit.setTime(cancelAndModifyAllowedLimit.getTime() + millis);

            if (isEnabled && cancelAndModifyAllowedLimit.getTime() < reservation.pickupTime.getTime()) {
                setCancelButtonEnabled(true);
            } else {
                setCancelButtonEnabled(false);
            }
        }
    }

    //
    // Helpers
    //

    private void animateToMarkers() {
        // Only called through tryAnimateToMarkers, so the map and all three overlay heights are
        // set by now.
        if (reservation == null) return;

        // Each reservation state gets one automatic zoom (the details handler clears
        // zoomedForState when the state changes). After that, the user's own panning is left alone
        // until the state changes or a new marker appears.

        // zoom only happen once
        if (zoomedForState) return;

        // set the zoomed for state to true to ensure that zoom only perform once for each state (until data is lost)
        zoomedForState = true;

        // if driver marker doesnt exist, fit pickup, dropoff and stops
        if (driverMarker == null) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            if (pickupMarker != null) builder.include(pickupMarker.getPosition());
            if (dropoffMarker != null) builder.include(dropoffMarker.getPosition());
            if (stopMarkers != null) {
                for (Marker marker : stopMarkers) {
                    builder.include(marker.getPosition());
                }
            }

            if ((pickupMarker != null || dropoffMarker != null) || (stopMarkers != null && stopMarkers.size() != 0)) {
                boundGoogleMap(builder.build());
            } else {
                return;
            }
        } else {
            // if driver marker exists, zoom based on what marker to follow
            if (reservation.isPickup()) {
                if (pickupMarker != null) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    builder.include(pickupMarker.getPosition());
                    builder.include(driverMarker.getPosition());
                    boundGoogleMap(builder.build());
                }
            } else if (reservation.isOnLocation()) {
                CameraPosition cameraPosition = map.getCameraPosition();
                // Keeps a closer zoom the user already has: current 16 stays 16, current 12
                // becomes 14.
                float futureZoom = cameraPosition.zoom > DRIVER_ZOOM_LEVEL ? cameraPosition.zoom : DRIVER_ZOOM_LEVEL;

                if (driverMarker != null) {
                    moveCameraOnMap(CameraUpdateFactory.newLatLngZoom(driverMarker.getPosition(), futureZoom));
                } else {
                    moveCameraOnMap(CameraUpdateFactory.newLatLngZoom(SettingsUtils.getLastLocation(), futureZoom));
                }
            } else if (reservation.isDropoff()) {
                if (dropoffMarker != null) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    builder.include(dropoffMarker.getPosition());
                    builder.include(driverMarker.getPosition());
                    boundGoogleMap(builder.build());
                }
            }
        }
    }

    /**
     * A disabled button keeps a no-op listener and grey text; an enabled one opens the cancel
     * confirmation in the attention color.
     */
    private void setCancelButtonEnabled(boolean enabled) {
        TextView button = optionMenuView.findViewById(R.id.cancel_ride);
        if (enabled) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelRide();
                }
            });
            button.setTextColor(Data.uiPreferences.getAttentionColor());
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            button.setTextColor(Color.parseColor("#6d6d6d"));
        }
    }


    /**
     * Camera moves in this class are animated unless false is passed explicitly.
     */
    private void moveCameraOnMap(CameraUpdate cameraUpdate) {
        moveCameraOnMap(cameraUpdate, true);
    }

    private void moveCameraOnMap(CameraUpdate cameraUpdate, boolean animation) {
        if (animation) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Closes the option menu before opening the details screen for the same reservation id.
     */
    @App.IBAction
    private void gotoRideDetails() {
        toggleOptionMenu();
        Intent intent = new Intent(this, RideDetailsActivity.class);
        intent.putExtra(RESERVATION_ID_KEY, reservationId);
        startActivity(intent);
    }

    /**
     * Calls the company's first phone number unless the driver's cell number is known; a toast
     * appears if App.callNumber reports failure.
     */
    @App.IBAction
    private void call() {
        String phone = Data.companyInfo.phone1;
        if (driver != null && driver.cellularPhone != null) {
            phone = driver.cellularPhone;
        }
        if (!App.callNumber(this, phone)) {
            App.showToast(getString(R.string.can_not_make_phone_call));
        }
    }

    /**
     * Only reachable while the cancel option is enabled. Confirming sends CancelReservation, whose
     * result arrives as CancelReservationSuccess.
     */
    @App.IBAction
    private void cancelRide() {
        toggleOptionMenu();

        String pickupDate = DateUtil.Format.asLongDateAtTime(reservation.pickupTime);
        showAlertDialog(getString(R.string.ride_details_cancel_ride_title),
                getString(R.string.ride_details_cancel_ride_message, pickupDate),
                getString(R.string.ride_details_cancel_ride_cancel_button),
                getString(R.string.ride_details_cancel_ride_ok_button),
                new Runnable() {
                    @Override
                    public void run() {
                        new CancelReservation(reservation).execute();
                    }
                });
    }

    /**
     * Buttons with null or empty text are left out. The negative button only dismisses; the
     * positive one runs the callback.
     */
    private void showAlertDialog(String title, String message, String negativeButton, String positiveButton, final Runnable callback) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        if (title != null && !title.isEmpty()) {
            // The mask drops the alpha byte so the color fits a six-digit HTML value: 0xFF3366CC
            // becomes "#3366CC".
            alertDialog.setTitle(Html.fromHtml("<font color='" + String.format("#%06X", 0xFFFFFF & Data.uiPreferences.getThemeColor()) + "'>" + title + "</font>"));
        }
        if (message != null && !message.isEmpty()) {
            alertDialog.setMessage(message);
        }

        if (negativeButton != null && !negativeButton.isEmpty()) {
            alertDialog.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        if (positiveButton != null && !positiveButton.isEmpty()) {
            alertDialog.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    callback.run();
                }
            });
        }

        App.showCustomizedAlertDialog(this, alertDialog.create());
    }

    /**
     * Prefers a non-empty street, falls back to the name, and returns "" for a null address or
     * when neither is set.
     */
    private static String getLabelFromAddress(StoredAddress address) {
        String label = "";
        if (address != null) {
            if (address.street != null && address.street.length() > 0) {
                label = address.street;
            } else if (address.name != null) {
                label = address.name;
            }
        }

        return label;
    }

    /**
     * Both heights stay -1 until their views are first laid out.
     */
    private int rideDetailsHeight = -1;
    private int noGpsHeight = -1;

    /**
     * Top padding is the details height, plus the banner height while it is shown, plus the dp
     * margin. For example details 300px, banner 100px shown and 96px margin give 496px. The bounds
     * then get the same margin on every side inside that area.
     */
    private void boundGoogleMap(LatLngBounds boundingBox) {
        // keep the top of the map clear of the details views, plus padding around the bounds
        int heightOfDetails = driverNoGpsVisible ?  rideDetailsHeight + noGpsHeight : rideDetailsHeight;
        int padding = heightOfDetails + dpToPx(MAP_PADDING_DP);
        map.setPadding(0, padding, 0, 0);
        moveCameraOnMap(CameraUpdateFactory.newLatLngBounds(boundingBox, dpToPx(MAP_PADDING_DP)), true);
    }

    /**
     * Alpha is set to 0 before the view becomes visible so the fade starts transparent; repeated
     * calls only rerun the fade.
     */
    public void showDriverView() {
        if (driverView.getVisibility() != View.VISIBLE) {
            driverView.setAlpha(0);
            driverView.setVisibility(View.VISIBLE);
        }

        driverView.animate().alpha(1).setDuration(300).start();
    }

    /**
     * INVISIBLE keeps the view's layout space, so other views do not move when it hides.
     */
    public void hideDriverView() {
        driverView.animate().alpha(0).setDuration(300).withEndAction(new App.AnimationEndCallback() {
            @Override
            public void run() {
                driverView.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    /**
     * The guard prevents a second call from shifting the ride details down twice.
     */
    public void showNoGps() {
        if (driverNoGpsVisible) return;
        driverNoGpsVisible = true;

        if (driverNoGpsView.getVisibility() != View.VISIBLE) {
            driverNoGpsView.setAlpha(0);
            driverNoGpsView.setVisibility(View.VISIBLE);
        }

        driverNoGpsView.animate().alpha(1).setDuration(300).start();

        // move the ride details down by the height of the no gps view
        driverNoGpsView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the last laid-out height, the same value hideNoGps subtracts, so the two shifts
        // cancel out.
        int maxHeight = driverNoGpsView.getHeight();

        rideDetailsView.animate().translationYBy(maxHeight).setDuration(300).start();
    }

    /**
     * Reverses showNoGps, and returns early unless the banner is marked visible.
     */
    public void hideNoGps() {
        if (!driverNoGpsVisible) return;
        driverNoGpsVisible = false;

        driverNoGpsView.animate().alpha(0).setDuration(300).withEndAction(new App.AnimationEndCallback() {
            @Override
            public void run() {
                driverNoGpsView.setVisibility(View.INVISIBLE);
            }
        }).start();

        // move the ride details back up by the height of the no gps view
        driverNoGpsView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int maxHeight = driverNoGpsView.getHeight();

        rideDetailsView.animate().translationYBy(-maxHeight).setDuration(300).start();
    }

    /**
     * The open flag tracks the menu state; gotoRideDetails and cancelRide call this to close it
     * before acting.
     */
    public void toggleOptionMenu() {
        if (optionMenuOpen) {
            hideOptionMenu();
            optionMenuOpen = false;
        } else {
            showOptionMenu();
            optionMenuOpen = true;
        }
    }

    public void showOptionMenu() {
        expandView(optionMenuView);
    }

    public void hideOptionMenu() {
        collapseView(optionMenuView);
    }
}
