/*
 * Runs the ride-booking screen: a map whose resting center picks the pickup point by reverse
 * geocoding, and a booking selector that slides up from the bottom once the pickup is confirmed.
 * Location fixes, camera drags and code-driven camera moves all compete to set the pickup, and the
 * flags mapIsMovingFromCode, onChangeBlock, locationUpdateFromGesture and checkoutInProgress
 * decide which of them may. Choices made in other activities and dialogs come back through the
 * delegate methods, which update the selector, redraw the pickup, dropoff and stop markers and ask
 * for directions. Network requests (rates, rate details, payment types, credit cards, directions,
 * booking) answer through the EventBus handlers named on(...). onResume registers for events and
 * location updates, and onPause undoes both. A booking waits BOOKING_SANITY_CHECK_MILIS before it
 * is sent, so it can still be cancelled.
 */
package com.jalvator.laca.activities.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.AddCreditCardActivity;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.activities.ManageStopsActivity;
import com.jalvator.laca.activities.ManageStopsFragment;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.activities.main.dialogs.AddPromoCodeDialogFragment;
import com.jalvator.laca.activities.main.dialogs.BookingResultDialogFragment;
import com.jalvator.laca.activities.main.dialogs.NoteToDriverDialogFragment;
import com.jalvator.laca.activities.main.dialogs.PaymentTypePickerDialog;
import com.jalvator.laca.activities.main.dialogs.PriceDetailsDialogFragment;
import com.jalvator.laca.activities.main.dialogs.TimePickerDialogFragment;
import com.jalvator.laca.activities.main.dialogs.VehiclePickerDialogFragment;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.Charge;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.Directions;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.Rate;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.VehicleTypeWithRate;
import com.jalvator.laca.model.Waypoint;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.Book;
import com.jalvator.laca.networking.GetCreditCards;
import com.jalvator.laca.networking.GetDirections;
import com.jalvator.laca.networking.GetPaymentTypes;
import com.jalvator.laca.networking.GetRateLookupDetails;
import com.jalvator.laca.networking.RateLookup;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.AuthUtils;
import com.jalvator.laca.util.GpsUtils;
import com.jalvator.laca.util.ImageUtil;
import com.jalvator.laca.util.JsonService;
import com.jalvator.laca.util.SettingsUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the delegate for the booking selector, the picker dialogs, location selection and stop
 * management. It also receives location updates, intercepts back presses for the drawer activity
 * and implements the Google API client callbacks.
 */
public class MainFragment extends Fragment implements BookingSelectorFragment.Delegate,
        NoteToDriverDialogFragment.Delegate, AddPromoCodeDialogFragment.Delegate, PaymentTypePickerDialog.Delegate,
        SelectLocationFragment.Delegate, TimePickerDialogFragment.Delegate, VehiclePickerDialogFragment.Delegate,
        ManageStopsFragment.Delegate, LocationListener, BaseDrawerActivity.BackInterceptor,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Time in milliseconds between a tap on book and the Book request going out (3000 ms). During
     * that window the progress overlay's cancel button, or the back button, can still stop the
     * request.
     */
    public static final int BOOKING_SANITY_CHECK_MILIS = 3000;
    /**
     * Set to this fragment in each onResume that has a profile. The reference is weak, so the
     * static field alone does not keep a finished fragment from being garbage collected.
     */
    static public WeakReference<MainFragment> WEAK_INSTANCE;

    private static final String TAG = "BOOK_RIDE_FRAG";
    /**
     * Zoom applied only when the camera is placed for the first time, or when reverseGeocode is
     * asked to zoom. Later moves keep whatever zoom the user has set.
     */
    private static final int ZOOM_LEVEL = 14;
    private static final int animDuration = 300;
    /**
     * Height of the strip of the booking selector that stays visible while it is closed, read from
     * resources in initBookingSelector. The closed translation is bookingSelectorHeight minus this
     * value.
     */
    private float mapBottomMargin;
    @ColorInt
    public static final int POLYLINE_COLOR = Color.parseColor("#45c201");

    /**
     * Interval, in milliseconds, requested from the location manager. Doubled (2000 ms), it is
     * also how long the camera must rest before a drag is reverse geocoded, and how long the
     * locate-me button stays disabled after a tap.
     */
    public static int LOCATION_UPDATE_TIME_MILLIS = 1000;
    /**
     * Minimum distance between location updates, in meters, as the location manager's minDistance
     * parameter expects.
     */
    public static int LOCATION_UPDATE_DELTA_DISTANCE = 5;

    private View header;
    /**
     * The value -1 means the view has not been measured yet; takeMeasurements fills it in from the
     * laid-out view.
     */
    private float headerHeight = -1;
    private float confirmPickupHeight = -1;
    /**
     * Screen size is read once: takeMeasurements uses screenWidth < 0 as its "not yet measured"
     * test, and sets both fields together.
     */
    private float screenHeight = -1;
    private float screenWidth = -1;
    /**
     * Once this is true, code-driven camera moves keep the current zoom instead of jumping to
     * ZOOM_LEVEL. Its negation is passed to reverseGeocode as animateToZoom.
     */
    private boolean cameraWasSet;

    private BookingSelectorFragment bookingSelector;
    /**
     * Measured once, on the first global layout of the selector's view. The open and close
     * translations and the map padding are all derived from it.
     */
    private float bookingSelectorHeight;
    private PaymentTypePickerDialog paymentTypePickerDialog;
    private NoteToDriverDialogFragment noteToDriverDialogFragment;
    private AddPromoCodeDialogFragment promoCodeDialogFragment;
    private View confirmPickup;
    private View resetButton;
    private View resetButtonHolder;
    /**
     * True while the selector is slid up for booking. While it is set, camera changes are ignored,
     * map gestures are off and the drawer is locked.
     */
    private boolean bookingSelectorOpen = false;
    private VehiclePickerDialogFragment vehiclePickerDialogFragment;
    private TimePickerDialogFragment timePickerDialogFragment;
    private PriceDetailsDialogFragment priceDetailsDialogFragment;

    /**
     * Set by confirmPickup and cleared only by doReset. While set, location fixes no longer move
     * the pickup, and the selector can read the state through isCheckoutInProgress.
     */
    private boolean checkoutInProgress = false;

    private Rate rate;
    /**
     * Stays null until the first PaymentTypesSuccess arrives. paymentTypeSelected and
     * defaultPaymentTypeFromProfile iterate this list.
     */
    private ArrayList<PaymentType> paymentTypes;
    /**
     * One list instance that is cleared and refilled in place, then handed to the payment picker
     * after every change.
     */
    private ArrayList<CreditCard> creditCards = new ArrayList<>();
    private View locateMeButton;
    /**
     * Set when the user touches the map while the selector is closed. From then on, GPS or network
     * fixes no longer move the pickup, and camera changes drive reverse geocoding instead.
     * onResume, the locate-me button and doReset clear it.
     */
    private boolean locationUpdateFromGesture;

    private GoogleMap map;
    private SupportMapFragment mapView;
    /**
     * Checked by the delayed booking runnable, so a cancel that lands after the runnable was taken
     * off the queue still stops the request.
     */
    private boolean bookingCancelled = false;

    // For working with markers
    private Marker pickupMarker;
    private Marker dropoffMarker;
    /**
     * One marker per stop that has coordinates, in the order of the selector's stop list.
     * addDirections relies on this order for its waypoints.
     */
    private ArrayList<Marker> stopMarkers = new ArrayList<>();
    /**
     * The single route line on the map; each DirectionsSuccess replaces the previous one.
     */
    private Polyline directionPolyline;

    /**
     * Marker icons tinted with the theme color, built once in onViewCreated and reused for every
     * marker that is added.
     */
    private Bitmap pickupMarkerBitmap, dropoffMarkerBitmap, stopMarkerBitmap;
    /**
     * Created lazily on the first booking and reused; cancelBooking clears every message queued on
     * it.
     */
    private Handler bookingHandler;
    private View bookingProgressHolder;
    private View bookingProgressCancel;
    private View bookingProgressBigSpinner;

    /**
     * Set to true right after each animateCamera issued from code, and cleared by
     * mapMovingFromCodeDoneCallback. While it is true, onCameraChange ignores events and the
     * debounce runnable does not reverse geocode.
     */
    private boolean mapIsMovingFromCode = false;
    /**
     * Raised when a code-driven animation finishes or is cancelled, so that the single
     * camera-change event that follows is swallowed and not mistaken for a user drag.
     */
    private boolean onChangeBlock = false;
    /**
     * Becomes true on the first GPS fix; after that, network fixes are dropped. Nothing in this
     * class sets it back to false.
     */
    private boolean gpsProviderAvailable = false;
    /**
     * True between an onResume that found a profile and the next onPause. addDirections postpones
     * its work while this is false.
     */
    private boolean fragmentIsActive;
    /**
     * When this is true, the next PaymentTypesSuccess clears it and calls addDirections.
     */
    private boolean shouldRefreshDirections = false;
    /**
     * Set when addDirections is called while the fragment is inactive. onResume replays
     * addDirections when the selector is open and this flag is set.
     */
    private boolean shouldAddDirections;
    /**
     * Registered as a layout listener on the booking selector holder, so the map padding is
     * recomputed whenever that holder moves or resizes.
     */
    private GoogleMapPaddingHelper mapPaddingHelper = new GoogleMapPaddingHelper();

    /**
     * Passed to every animateCamera issued from code. Because onFinish and onCancel run the same
     * two steps, an animation interrupted by another one cannot leave mapIsMovingFromCode stuck at
     * true.
     */
    private GoogleMap.CancelableCallback mapMovingFromCodeDoneCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onFinish() {
            mapIsMovingFromCode = false;
            onChangeBlock = true;
        }

        @Override
        public void onCancel() {
            mapIsMovingFromCode = false;
            onChangeBlock = true;
        }
    };

    // region Android lifecycle
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The marker bitmaps are built first, so any marker added later in the view setup already
        // has its tinted icon.
        prepareMarkerBitmaps();
        header = view.findViewById(R.id.header_holder);
        // The selector is a child fragment declared in the layout. Its view must already exist
        // here, because initBookingSelector reads it right below.
        bookingSelector = (BookingSelectorFragment) getChildFragmentManager().findFragmentById(R.id.booking_selector_fragment);

        locateMeButton = view.findViewById(R.id.locate_me);

        confirmPickup = view.findViewById(R.id.confirm_pickup);
        confirmPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPickup();
            }
        });

        resetButton = view.findViewById(R.id.reset_button);
        resetButtonHolder = view.findViewById(R.id.reset_button_holder);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        // The reset button stays disabled while the selector is closed; openBookingSelector
        // enables it and closeBookingSelector disables it again.
        resetButton.setClickable(false);

        initBookingSelector();

        View sideMenuToggle = view.findViewById(R.id.side_menu_toggle);
        sideMenuToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is toggled only when the host activity implements TogglesDrawer; with
                // any other host, the tap does nothing.
                if (getActivity() instanceof TogglesDrawer) {
                    ((TogglesDrawer)getActivity()).toggleDrawer();
                }
            }
        });
        addCompanyLogoToNavigationbar();

        mapView = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        // The map arrives asynchronously and map stays null until then. That is why the location
        // and lifecycle code checks map before using it.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                initGoogleMap(map);
            }
        });

        // A transparent overlay catches ACTION_DOWN before the map's own gesture handling starts.
        // Because it returns false, the touch still reaches the map, so the drag works as normal
        // while the pickup is cleared and gesture mode begins.
        view.findViewById(R.id.map_drag_start_hack).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!bookingSelectorOpen) {
                        locationUpdateFromGesture = true;
                        // clear out pickup when the user starts to drag the map
                        bookingSelector.pickupSelected(null);
                    }
                }
                return false;
            }
        });


        // Any relayout of the booking selector holder calls onLayoutChange on the padding helper,
        // which records the holder's top and reapplies the map padding.
        view.findViewById(R.id.booking_selector_holder).addOnLayoutChangeListener(mapPaddingHelper);
        // Runs before the map may exist, so a fix found here updates the stored location and
        // starts a reverse geocode; the camera move inside onLocationChanged is skipped while map
        // is null.
        getLocationAsync();
        // Hides the booking overlay and wires its cancel button before any booking can start.
        initBookingProgress();
    }

    private void prepareMarkerBitmaps() {
        pickupMarkerBitmap = prepareMarker(R.drawable.pickup_on_map);
        dropoffMarkerBitmap = prepareMarker(R.drawable.destination_on_map);
        stopMarkerBitmap = prepareMarker(R.drawable.stop);
    }

    /**
     * Decodes the drawable into a mutable bitmap, wraps it in a drawable that carries the theme
     * tint filter, and draws that drawable back onto the same bitmap. The result is a bitmap with
     * the tint baked in, ready for BitmapDescriptorFactory.fromBitmap.
     */
    private Bitmap prepareMarker(@DrawableRes int res) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap must be mutable, because constructing a Canvas on an immutable bitmap throws
        // an IllegalStateException.
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res, options);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setColorFilter(ImageUtil.getHardTintFilter(Data.uiPreferences.getThemeColor()));
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The overlay starts invisible and not clickable, so it does not swallow taps meant for the
     * screen beneath it; showBookingProgress turns clickability on when a booking starts.
     */
    private void initBookingProgress() {
        bookingProgressHolder = getView().findViewById(R.id.booking_progress_holder);
        bookingProgressCancel = bookingProgressHolder.findViewById(R.id.cancel);
        bookingProgressBigSpinner = bookingProgressHolder.findViewById(R.id.big_progress_view);

        bookingProgressHolder.setVisibility(View.INVISIBLE);
        bookingProgressHolder.setClickable(false);
        bookingProgressCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelBooking();
            }
        });
        bookingProgressCancel.setClickable(false);
    }
    // endregion

    // region Map

    private void initGoogleMap(GoogleMap map) {
        // Tapping locate me ends gesture mode, so the next location fix moves the pickup again.
        // After permission is granted, it enables the blue dot and re-reads the last known
        // location. The button is then disabled for 2 * LOCATION_UPDATE_TIME_MILLIS, that is 2000
        // ms, to limit repeated taps.
        locateMeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationUpdateFromGesture = false;
                if (getActivity() instanceof PermissionHandlerActivity) {
                    ((PermissionHandlerActivity)getActivity()).requestLocationPermission(true, new PermissionHandlerActivity.LocationPermissionListener() {
                        @Override
                        public void locationPermissionAllowed() {
                            tryToEnableMyLocation();
                            getLocationAsync();
                        }
                        @Override
                        public void locationPermissionDisallowed() { }
                    });
                }
                v.setClickable(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setClickable(true);
                    }
                }, LOCATION_UPDATE_TIME_MILLIS * 2);
            }
        });

        // Tilt and rotation stay off throughout; closeBookingSelector disables them again after it
        // enables all gestures.
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);

        // On Android 6.0 and up, this requires asking the permission from the user
        tryToEnableMyLocation();
        // The map's built-in my-location button is hidden, and the custom locateMeButton takes its
        // place.
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // Zoom and center onto the last known location
        LatLng location = SettingsUtils.getLastLocation();
        // The first camera placement uses the stored last location at ZOOM_LEVEL. The flag is
        // raised right after the call, so the camera changes caused by this animation are ignored
        // until the callback clears it.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM_LEVEL), mapMovingFromCodeDoneCallback);
        mapIsMovingFromCode = true;

        // From here on, code-driven moves keep the user's zoom, and reverseGeocode calls made with
        // !cameraWasSet pan instead of zooming.
        cameraWasSet = true;

        // Debounces user drags: every accepted camera change reposts a runnable for 2000 ms later,
        // so only a camera that has come to rest triggers a reverse geocode of its center.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            // Target of the last accepted camera change; the runnable compares the current camera
            // target against it to tell whether the map has settled.
            private LatLng lastPosition;
            // The position most recently sent to reverse geocoding; it stops the same resting spot
            // from being looked up twice.
            private LatLng firedReverseGeocode;

            // When the runnable fires, the map counts as settled if the camera still sits exactly
            // at lastPosition and no code-driven move is running. In that case it geocodes once
            // and stops. Otherwise it posts itself again 2000 ms later and keeps polling until the
            // map rests.
            private Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LatLng cameraPosition = map.getCameraPosition().target;
                    View view = getView();
                    if (isSameLocation(lastPosition, cameraPosition) && !mapIsMovingFromCode) {
                        if (firedReverseGeocode == null || !isSameLocation(cameraPosition, firedReverseGeocode)) {
                            // Because cameraWasSet is already true here, animateToZoom is false,
                            // so the geocode result pans to the point without changing the zoom
                            // the user picked.
                            reverseGeocode(lastPosition, !cameraWasSet, "runnable on onCameraChange");
                            firedReverseGeocode = new LatLng(lastPosition.latitude, lastPosition.longitude);
                        }
                        if (view != null) {
                            view.removeCallbacks(this);
                        }
                    } else {
                        if (view != null) {
                            view.removeCallbacks(this);
                            view.postDelayed(this, LOCATION_UPDATE_TIME_MILLIS * 2);
                        }
                    }
                }
            };

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Camera changes matter only in gesture mode, with the selector closed, and when
                // the move was not started by code.
                if (!locationUpdateFromGesture || bookingSelectorOpen || mapIsMovingFromCode) {
                    return;
                }
                // Swallows the one change event that follows a finished or cancelled code-driven
                // animation, then clears the block so later events pass.
                if (onChangeBlock) {
                    onChangeBlock = false;
                    return;
                }

                // A move to a new spot invalidates the previous lookup: the geocode memory and the
                // shown pickup are both cleared until the map settles again.
                if (lastPosition != null && !isSameLocation(lastPosition, cameraPosition.target)) {
                    firedReverseGeocode = null;
                    bookingSelector.pickupSelected(null);
                }

                lastPosition = cameraPosition.target;

                if (runnable != null) {
                    // Removing the pending run before posting again means that only the last
                    // change in a burst fires. For example, changes at 0, 500 and 900 ms lead to a
                    // single run at 2900 ms.
                    getView().removeCallbacks(runnable);
                }
                getView().postDelayed(runnable, LOCATION_UPDATE_TIME_MILLIS * 2);
            }
        });
    }

    /**
     * Asks the host activity for location permission; only when it is granted, and the map already
     * exists, is the blue location dot turned on. Hosts that are not PermissionHandlerActivity get
     * nothing.
     */
    private void tryToEnableMyLocation() {
        if (getActivity() instanceof PermissionHandlerActivity) {
            ((PermissionHandlerActivity)getActivity()).requestLocationPermission(false, new PermissionHandlerActivity.LocationPermissionListener() {
                @Override
                public void locationPermissionAllowed() {
                    if (map != null) {
                        map.setMyLocationEnabled(true);
                    }
                }

                @Override
                public void locationPermissionDisallowed() {
                    // Nothing to do here :)
                }
            });
        }
    }

    /**
     * Registers this fragment for updates from the GPS provider and from the network provider,
     * each in its own try block. If one provider fails, for example because it is absent and
     * throws IllegalArgumentException, the other is still registered. onLocationChanged later
     * filters the fixes by provider.
     */
    private void tryToRequestLocationUpdates() {
        if (getActivity() instanceof PermissionHandlerActivity) {
            final LocationListener locationListener = this;
            ((PermissionHandlerActivity)getActivity()).requestLocationPermission(false, new PermissionHandlerActivity.LocationPermissionListener() {
                @Override
                public void locationPermissionAllowed() {
                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_UPDATE_TIME_MILLIS, LOCATION_UPDATE_DELTA_DISTANCE, locationListener);
                    } catch (IllegalArgumentException | SecurityException ex) {
                        // Do nothing, will try with the network provider
                    }

                    // Try with the network provider
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_UPDATE_TIME_MILLIS, LOCATION_UPDATE_DELTA_DISTANCE, locationListener);
                    } catch (IllegalArgumentException | SecurityException ex) {
                        // Nothing to do here
                    }
                }

                @Override
                public void locationPermissionDisallowed() { }
            });
        }
    }

    private LatLng roundLatLng(LatLng latLng) {
        return new LatLng(roundTo(latLng.latitude, 5), roundTo(latLng.longitude, 5));
    }

    private double roundTo(double value, int numberOfDecimals) {
        double multiplier = Math.pow(10, numberOfDecimals);
        return ((long)(value * multiplier)) / multiplier;
    }

    /**
     * Uses exact double comparison, so even a tiny drift in the camera target counts as a
     * different location. Double.compare also treats 0.0 and -0.0 as different values.
     */
    private boolean isSameLocation(LatLng location1, LatLng location2) {
        return Double.compare(location1.latitude, location2.latitude) == 0 && Double.compare(location1.longitude, location2.longitude) == 0;
    }

    /**
     * Looks for a starting location in a fixed order: the GPS last-known fix, then the network
     * last-known fix, then the location stored in settings. A provider fix goes through
     * onLocationChanged, which moves the camera. The stored location is only reverse geocoded, and
     * only when it is not the default value.
     */
    private void getLocationAsync() {
        try {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (IllegalArgumentException ex) {
                // We'll try with the network provider instead
            }

            if (location != null) {
                // This goes through the filtering overload, so the fix is dropped while checkout
                // is in progress or gesture mode is active.
                onLocationChanged(location);
            } else {
                try {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } catch (IllegalArgumentException ex) {
                    // Nothing to do here
                }

                if (location != null) {
                    onLocationChanged(location);
                } else {
                    // Let's just take the last known location from the preferences. It's probably some cached location anyway
                    LatLng latLng = SettingsUtils.getLastLocation();
                    if (!SettingsUtils.isLatLngDefault(latLng)) {
                        // reverseGeocode moves the camera itself once an address comes back, so no
                        // camera update is issued here.
                        reverseGeocode(latLng, !cameraWasSet, "getLocationAsync, after getting location from SettingsUtils");
                    }
                }
            }
        } catch (SecurityException ex) {
            App.showToast(getString(R.string.permission_missing));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first GPS fix marks GPS as available. From then on, network fixes are ignored,
        // because GPS is taken to be the more precise source.
        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            gpsProviderAvailable = true;
        } else if (gpsProviderAvailable) {
            // Do not take this location into consideration
            return;
        }
        // The pickup must not move under a booking that is already being configured, nor away
        // from a spot the user has dragged the map to.
        if (checkoutInProgress || locationUpdateFromGesture) {
            return;
        }
        // Passes the fix on as a LatLng through the overload that moves the camera without
        // animation.
        onLocationChanged(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Moves the camera without animation; use the two-argument form when the move should be
     * animated.
     */
    public void onLocationChanged(LatLng location) {
        onLocationChanged(location, false);
    }

    /**
     * Stores the location, starts a reverse geocode and moves the camera. The zoom is set only the
     * first time, while cameraWasSet is false. With animation, mapIsMovingFromCode is raised so
     * the move is not taken for a user drag.
     */
    public void onLocationChanged(LatLng location, boolean withAnimation) {
        SettingsUtils.setLastLocation(location);

        // Reads cameraWasSet before it is set at the end of this method, so only the very first
        // call asks the geocode result to zoom.
        reverseGeocode(location, !cameraWasSet, "onLocationChanged(LatLng, boolean)");

        if (map != null) {
            CameraUpdate cameraUpdate;
            if (cameraWasSet) {
                cameraUpdate = CameraUpdateFactory.newLatLng(location);
            } else {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, ZOOM_LEVEL);
            }
            if (withAnimation) {
                map.animateCamera(cameraUpdate, mapMovingFromCodeDoneCallback);
                mapIsMovingFromCode = true;
            } else {
                map.moveCamera(cameraUpdate);
            }
        }
        cameraWasSet = true;
    }

    /**
     * Looks up an address for the point asynchronously. When it arrives, the address becomes the
     * pickup and the camera moves there, zooming to ZOOM_LEVEL only when animateToZoom is true.
     * The fragment's attachment is checked both before the lookup and in the callback, because the
     * answer may arrive after the fragment has left its activity.
     */
    private void reverseGeocode(final LatLng latLng, final boolean animateToZoom, final String checkTheLogsLabel) {
        if (!(getActivity() != null && isAdded())) {
            return;
        }
        GpsUtils.getAddressFromLocation(getActivity(), latLng, new GpsUtils.AddressFromLocationCallback() {
            @Override
            public void call(android.location.Address address) {
                // When no address is found, nothing changes: the pickup keeps its previous value,
                // which is null after a drag.
                if (address == null) {
                    return;
                }
                if (getActivity() != null && isAdded()) {
                    bookingSelector.pickupSelected(new Address(address));
                    // Before the map is ready there is nothing to move; initGoogleMap then centers
                    // on the location stored with this lookup.
                    if (map == null) {
                        return;
                    }
                    CameraUpdate cameraUpdate;
                    if (animateToZoom) {
                        cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL);
                    } else {
                        cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                    }
                    map.animateCamera(cameraUpdate, mapMovingFromCodeDoneCallback);
                    mapIsMovingFromCode = true;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a profile, the fragment only listens for events: fragmentIsActive stays false,
        // and no location updates or payment requests are started.
        if (Data.profile == null) {
            EventBus.register(this);
            return;
        }
        fragmentIsActive = true;
        // Returning to the screen leaves gesture mode and forgets any code move that was
        // interrupted, so fresh location fixes can move the pickup again.
        locationUpdateFromGesture = false;
        mapIsMovingFromCode = false;
        EventBus.register(this);
        if (getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)getActivity()).add(this);
        }
        // The PaymentTypesSuccess handler that this request triggers goes on to fetch credit cards
        // and to restore the saved payment choice.
        new GetPaymentTypes().execute();
        // An open booking keeps the payment it already had; only a closed selector falls back to
        // the default payment.
        if (!bookingSelectorOpen && bookingSelector != null) {
            bookingSelector.resetPaymentType();
        }

        WEAK_INSTANCE = new WeakReference<>(this);
        // Setup google maps stuff
        if (map != null) {
            tryToEnableMyLocation();
        }
        tryToRequestLocationUpdates();
        // onPause cleared the map and dropped the marker references, so an open booking has its
        // markers redrawn here, and its route is redrawn too if one was postponed while inactive.
        if (bookingSelectorOpen) {
            // Restore the markers when the fragment resumes
            updatePickupMarker();
            updateDropoffMarker();
            updateStopMarkers();
            if (shouldAddDirections) {
                addDirections();
            }
        }
    }

    /**
     * Undoes everything onResume set up. map.clear removes every marker and polyline, and
     * clearMarkers then nulls the references, so the update methods later add new markers instead
     * of moving ones that were already removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        fragmentIsActive = false;
        if (getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)getActivity()).remove(this);
        }
        EventBus.unregister(this);
        cancelLocationUpdates();

        if (map != null) {
            map.clear();
            map.setMyLocationEnabled(false);
            clearMarkers();
        }
    }

    /**
     * A single removeUpdates call with this listener removes both the GPS and the network
     * registration, since the same listener was used for both.
     */
    private void cancelLocationUpdates() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
    }

    /**
     * Returns the screen to a fresh state. The flags are cleared first, so the getLocationAsync
     * call at the end is not filtered out. The dialog texts are emptied before the cached dialogs
     * are dropped, so the getters build new, empty ones on next use.
     */
    private void doReset() {
        checkoutInProgress = false;
        locationUpdateFromGesture = false;
        bookingSelector.setBookingParamsChanged(false);
        bookingSelector.setBookingAvailable(false);
        getTimePickerDialogFragment().initDates();
        getNoteToDriverDialogFragment().setNoteText("");
        getPromoCodeDialogFragment().setCodeText("");
        bookingSelector.resetFields();
        closeBookingSelector();
        clearMarkers();
        noteToDriverDialogFragment = null;
        promoCodeDialogFragment = null;
        paymentTypePickerDialog = null;
        vehiclePickerDialogFragment = null;
        timePickerDialogFragment = null;
        priceDetailsDialogFragment = null;
        getLocationAsync();
        clearDirections();
    }

    /**
     * Removes each marker from the map and drops its reference, so a later update adds a new
     * marker instead of moving one that was removed.
     */
    private void clearMarkers() {
        if (pickupMarker != null) {
            pickupMarker.remove();
            pickupMarker = null;
        }
        if (dropoffMarker != null) {
            dropoffMarker.remove();
            dropoffMarker = null;
        }
        for (Marker marker : stopMarkers) {
            marker.remove();
        }
        stopMarkers.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearMarkers();
        clearDirections();
        if (map != null) {
            map.clear();
            map.setMyLocationEnabled(false);
        }
    }
    // endregion

    // region Booking selector
    private void initBookingSelector() {
        bookingSelector.setDelegate(this);

        // set the default state as hidden
        mapBottomMargin = getResources().getDimension(R.dimen.book_ride_map_bottom_margin);

        Point outSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);

        final View bookingSelectorView = bookingSelector.getView();
        bookingSelectorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean done = false;

            @Override
            public void onGlobalLayout() {
                if (done) {
                    return;
                }
                done = true;
                bookingSelectorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                bookingSelectorHeight = bookingSelectorView.getMeasuredHeight();

                // move it down, leaving only the bottom margin part visible
                bookingSelectorView.setTranslationY((bookingSelectorHeight - mapBottomMargin));
            }
        });
    }

    @App.IBAction
    public void confirmPickup() {
        if (bookingSelectorOpen == false && !isPickupSelected()) {
            return;
        }
        checkoutInProgress = true;

        // make sure the markers are set
        updatePickupMarker();
        updateDropoffMarker();

        if (!bookingSelectorOpen) {
            bookingSelectorOpen = true;
            openBookingSelector();
        }
        bookingSelector.updatePickupLayout();
    }

    private boolean isPickupSelected() {
        // A pickup counts as selected when either an address or a flight is set; an airport
        // without a flight does not count.
        return bookingSelector.getPickupAddress() != null || bookingSelector.getPickupFlight() != null;
    }

    @Override
    public boolean backPressConsumed() {
        if (bookingProgressHolder.getVisibility() == View.VISIBLE) {
            // The user is trying to go back during a ride request, it's the same as cancelling it
            cancelBooking();
            return true;
        } else if (bookingSelectorOpen) {
            reset();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mirrors openBookingSelector: the selector slides back to show only its margin strip, the
     * header, confirm button and map return to zero offset, the map padding is cleared, and the
     * drawer and locate-me button become available again.
     */
    private void closeBookingSelector() {
        takeMeasurements();

        bookingSelector.getView()
                .animate()
                .translationY(bookingSelectorHeight - mapBottomMargin)
                .setDuration(animDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The end action may run after the fragment's view is gone, hence the null
                        // check before the separator is hidden.
                        View view = bookingSelector.getView();
                        if (view != null) {
                            view.findViewById(R.id.bottom_separator).setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .start();
        header.animate().translationY(0).setDuration(animDuration).start();
        resetButtonHolder.animate().alpha(0.0f).setDuration(animDuration).start();
        confirmPickup.animate().translationY(0).setDuration(animDuration).start();
        getView().findViewById(R.id.map_view_holder).animate().translationY(0).setDuration(animDuration).start();
        mapPaddingHelper.setTopPadding(0);

        resetButton.setClickable(false);
        bookingSelectorOpen = false;

        if (getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)getActivity()).unlockDrawer();
        }
        getView().findViewById(R.id.pickup_on_map).animate().alpha(1.0f).setDuration(animDuration).start();
        locateMeButton.setClickable(true);
        locateMeButton.animate().alpha(1.0f).setDuration(animDuration).start();
        if (map != null) {
            // Enabling all gestures also turns rotate and tilt back on, so both are switched off
            // again right after.
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Slides the selector up until only the book now button is hidden below the screen edge, and
     * moves the header up by the same amount the selector rises. The map holder is shifted up by
     * half the uncovered height. For example, a 1920 px screen, a 600 px selector and a 150 px
     * button give (600 - 150 - 1920) / 2 = -735, so the map moves up 735 px and the same 735 px
     * becomes its top padding.
     */
    private void openBookingSelector() {
        takeMeasurements();

        float bookNowButtonHeight = getResources().getDimension(R.dimen.book_now_button_height);
        float desiredBookingSelectorOffset = bookNowButtonHeight;
        bookingSelector.getView()
                .animate()
                .translationY(desiredBookingSelectorOffset)
                .setDuration(animDuration)
                .start();
        bookingSelector.getView().findViewById(R.id.bottom_separator).setVisibility(View.VISIBLE);

        float animationTranslation = -bookingSelectorHeight + mapBottomMargin;
        header.animate().translationY(animationTranslation).setDuration(animDuration).start();
        resetButtonHolder.animate().alpha(1.0f).setDuration(animDuration).start();
        // The confirm button moves down by 90% of its own height, which pushes it mostly out of
        // sight behind the opened selector.
        confirmPickup.animate().translationY(confirmPickupHeight * 0.9f).setDuration(animDuration).start();

        float translationY = (bookingSelectorHeight - bookNowButtonHeight - screenHeight) / 2;
        getView().findViewById(R.id.map_view_holder).animate().translationY(translationY).setDuration(animDuration).start();
        mapPaddingHelper.setTopPadding((int)Math.abs(translationY));

        resetButton.setClickable(true);
        bookingSelectorOpen = true;
        if (getActivity() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity)getActivity()).lockDrawer();
        }
        getView().findViewById(R.id.pickup_on_map).animate().alpha(0.0f).setDuration(animDuration).start();
        locateMeButton.setClickable(false);
        locateMeButton.animate().alpha(0.0f).setDuration(animDuration).start();
        if (map != null) {
            // The map is frozen while a booking is being configured; only code moves it, by
            // fitting the markers and the route.
            map.getUiSettings().setAllGesturesEnabled(false);
            mapPaddingHelper.applyPadding();
        }
    }

    /**
     * Header and confirm button heights are read again on each call, since they may change; the
     * screen size is read only once.
     */
    private void takeMeasurements() {
        headerHeight = header.getMeasuredHeight();
        confirmPickupHeight = confirmPickup.getMeasuredHeight();

        if (screenWidth < 0) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }
    }

    /**
     * A translation of 0 shows the whole selector, including the book now button, and the padding
     * helper adds the button's height to the map's bottom padding.
     */
    @Override
    public void showBookNowButton() {
        if (bookingSelectorOpen) {
            mapPaddingHelper.setApplyBookNowButtonHeightToMapPadding(true);
            bookingSelector.getView().animate().translationY(0).setDuration(animDuration).start();
        }
    }

    @Override
    public void hideBookNowButton() {
        if (bookingSelectorOpen) {
            mapPaddingHelper.setApplyBookNowButtonHeightToMapPadding(false);
            float offset = getResources().getDimension(R.dimen.book_now_button_height);
            bookingSelector.getView().animate().translationY(offset).setDuration(animDuration).start();
        }
    }

    @Override
    public void bookingAvailabilityChanged() {
        // This method intentionally left blank
    }

    @Override
    public void selectPickup() {
        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        // The mode extra tells the location picker which end of the ride it is choosing for.
        intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.Pickup);
        startActivity(intent);
    }

    @Override
    public void selectPickupFlight() {
        Intent intent = new Intent(getActivity(), SelectFlightActivity.class);
        // The current airport is passed, and the current flight when there is one, so the flight
        // picker can start from the existing choice.
        intent.putExtra("airport key", bookingSelector.getPickupAirport());
        intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.Pickup);
        if (bookingSelector.getPickupFlight() != null) {
            intent.putExtra("flight key", bookingSelector.getPickupFlight());
        }
        startActivity(intent);
    }

    @Override
    public void selectDropoff() {
        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.Dropoff);
        if (bookingSelector.getPickupAddress() != null) {
            // The pickup coordinates are passed as a search bias, so the dropoff search can favor
            // results near the pickup.
            intent.putExtra("search location bias", new com.jalvator.laca.model.Location(bookingSelector.getPickupAddress().latitude, bookingSelector.getPickupAddress().longitude));
        }
        startActivity(intent);
    }

    @Override
    public void selectDropoffFlight() {
        Intent intent = new Intent(getActivity(), SelectFlightActivity.class);
        intent.putExtra("airport key", bookingSelector.getDropoffAirport());
        intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.Dropoff);
        if (bookingSelector.getDropoffFlight() != null) {
            intent.putExtra("flight key", bookingSelector.getDropoffFlight());
        }
        startActivity(intent);
    }

    @Override
    public void selectTime() {
        // Select the pickup time
        // With a pickup flight, the time comes from the flight selection
        if (bookingSelector.getPickupFlight() != null) {
            selectPickupFlight();
            return;
        }

        TimePickerDialogFragment dialogFragment = getTimePickerDialogFragment();
        Date min = null;
        if (bookingSelector.getPickupTime() != null) {
            min = new Date(bookingSelector.getPickupTime().getTime());
        } else if(bookingSelector.getDropoffFlight() != null) {
            // Without a pickup time, a dropoff flight sets the earliest selectable time to two
            // hours (7,200,000 ms) before its departure; for example, a departure at 18:00 gives
            // 16:00.
            min = new Date(bookingSelector.getDropoffFlight().departureTime.getTime() - 1000 * 60 * 60 * 2);
        }
        if (min != null) {
            TimePickerDialogFragment.setArguments(dialogFragment, min);
        }
        dialogFragment.setDelegate(this);
        dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    @Override
    public void selectVehicle() {
        VehiclePickerDialogFragment dialog = getVehiclePickerDialogFragment();
        dialog.setDelegate(this);
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Needs both a selected vehicle and its charges. The charges arrive from GetRateLookupDetails
     * through RateLookupDetailsSuccess and chargesLoaded. A null total amount is shown as 0.
     */
    @Override
    public void showPriceDetails() {
        VehicleTypeWithRate vt = bookingSelector.getVehicleType();
        if (vt == null) {
            return;
        }
        ArrayList<Charge> charges = bookingSelector.getCharges();
        if (charges == null) {
            return;
        }

        PriceDetailsDialogFragment fragment = getPriceDetailsDialogFragment();
        fragment.setCharges(charges);
        fragment.setAmount(vt.totalAmount != null ? vt.totalAmount : 0);
        fragment.show(getChildFragmentManager(), fragment.getClass().getName());
    }

    @Override
    public void selectPayment() {
        PaymentTypePickerDialog dialog = getPaymentTypePickerDialog();
        dialog.setDelegate(this);
        dialog.setSelectedPaymentTypeId(bookingSelector.getPaymentTypeId(0));
        dialog.setSelectedCreditCardId(bookingSelector.getCreditCardId(0));
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Turns the picked ids back into objects by a linear search of the loaded lists. An id that
     * matches nothing becomes null, so, for instance, a payment type that is not a credit card can
     * be passed with no card.
     */
    @Override
    public void paymentTypeSelected(int paymentTypeId, int creditCardId) {
        CreditCard selectedCreditCard = null;
        for (CreditCard creditCard : creditCards) {
            if (creditCard.id == creditCardId) {
                selectedCreditCard = creditCard;
                break;
            }
        }
        PaymentType selectedPaymentType = null;
        for (PaymentType paymentType : paymentTypes) {
            if (paymentType.id == paymentTypeId) {
                selectedPaymentType = paymentType;
                break;
            }
        }

        bookingSelector.paymentSelected(selectedPaymentType, selectedCreditCard);
    }

    @Override
    public void addCreditCard() {
        startActivity(new Intent(getActivity(), AddCreditCardActivity.class));
    }

    @Override
    public void addNoteToDriver() {
        NoteToDriverDialogFragment fragment = getNoteToDriverDialogFragment();
        fragment.setDelegate(this);
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getClass().getName());
    }

    @Override
    public void addPromoCode() {

        AddPromoCodeDialogFragment fragment = getPromoCodeDialogFragment();
        fragment.setDelegate(this);
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getClass().getName());
    }

    /**
     * Does nothing until a pickup time exists. rateLookupStarted is matched by rateLookupEnded in
     * both the success and the failure handler, so the selector's waiting state always ends when
     * the request answers.
     */
    @Override
    public void rateLookup() {
        if (bookingSelector.getPickupTime() == null) {
            return;
        }
        bookingSelector.rateLookupStarted();
        new RateLookup(
                bookingSelector.getPickupAddress(),
                bookingSelector.getPickupAirport(),
                bookingSelector.getPickupFlight(),
                bookingSelector.getDropoffAddress(),
                bookingSelector.getDropoffAirport(),
                bookingSelector.getDropoffFlight(),
                bookingSelector.getStops(),
                bookingSelector.getEnteredPromoCode(),
                bookingSelector.getPickupTime(),
                bookingSelector.getDropoffTime()
        ).execute();
    }

    /**
     * Shows the progress overlay and schedules the booking 3000 ms later. For example, a tap at
     * time t sends Book at t + 3000 ms unless cancelBooking runs first. The flag is reset first,
     * so an earlier cancellation does not block this booking.
     */
    @Override
    public void startPerformingBooking() {
        // Delay the booking, so the user has time to cancel it
        bookingCancelled = false;
        showBookingProgress();
        if (bookingHandler == null) {
            bookingHandler = new Handler();
        }
        bookingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bookingCancelled) {
                    performBooking();
                }
            }
        }, BOOKING_SANITY_CHECK_MILIS);
    }

    /**
     * Sets the flag and also clears every callback on the handler, so a booking runnable that is
     * still queued never runs, and one that was already taken off the queue sees the flag and
     * stops.
     */
    public void cancelBooking() {
        bookingCancelled = true;
        if (bookingHandler != null) {
            bookingHandler.removeCallbacksAndMessages(null);
        }
        hideBookingProgress();
    }

    /**
     * Missing payment type or credit card ids are sent as -1. Without a selected vehicle, no
     * request is made.
     */
    private void performBooking() {
        int paymentType = -1;
        if (bookingSelector.getPaymentType() != null) {
            paymentType = bookingSelector.getPaymentType().id;
        }

        int creditCard = -1;
        if (bookingSelector.getCreditCard() != null) {
            creditCard = bookingSelector.getCreditCard().id;
        }

        VehicleTypeWithRate vehicleTypeWithRate = bookingSelector.getVehicleType();

        if (vehicleTypeWithRate == null) {
            return;
        }

        new Book(vehicleTypeWithRate.id, paymentType, creditCard, bookingSelector.getNoteToDriver()).execute();
    }

    @Override
    public boolean isCheckoutInProgress() {
        return checkoutInProgress;
    }
    // endregion

    // region Note and promo code dialog delegate methods
    @Override
    public void noteToDriverAdded(String note) {
        bookingSelector.noteToDriverAdded(note);
    }

    @Override
    public void promoCodeAdded(String promoCode) {
        bookingSelector.promoCodeAdded(promoCode);
    }
    // endregion

    // region Select Location Delegate Methods
    @Override
    public void addFirstStop() {
        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        // The Stop mode makes the chosen address come back through addressSelected, where it
        // becomes the whole stop list.
        intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.Stop);
        startActivity(intent);
    }

    @Override
    public void manageStops() {
        Intent intent = new Intent(getActivity(), ManageStopsActivity.class);
        // The current stops are handed over, so the manage screen starts from the existing list;
        // changes come back through onStopsChanged.
        intent.putExtra("stops key", bookingSelector.getStops());
        startActivity(intent);
    }

    /**
     * Coordinates of (0, 0) count as unknown and pass a null position, which removes the marker
     * for that end. Picking a pickup also opens the booking flow when it is not open yet. The
     * route is requested afterwards; addDirections waits until both markers exist.
     */
    @Override
    public void airportSelected(SelectLocationFragment.SelectLocationMode mode, Airport airport, ScheduledFlight flight) {
        LatLng airportLocation = null;
        if (!(airport.latitude == 0 && airport.longitude == 0)) {
            airportLocation = new LatLng(airport.latitude, airport.longitude);
        }
        if (mode == SelectLocationFragment.SelectLocationMode.Pickup) {
            if (!checkoutInProgress) {
                confirmPickup();
            }
            updatePickupMarker(airportLocation);
            bookingSelector.pickupSelected(airport, flight);
        }
        if (mode == SelectLocationFragment.SelectLocationMode.Dropoff) {
            updateDropoffMarker(airportLocation);
            bookingSelector.dropoffSelected(airport, flight);
        }
        this.addDirections();
    }

    @Override
    public void addressSelected(SelectLocationFragment.SelectLocationMode mode, Address address) {
        // A null address is ignored entirely: no marker, selector or route change.
        if (address == null) {
            return;
        }
        LatLng addressLocation = null;
        if (!(address.latitude == 0 && address.longitude == 0)) {
            addressLocation = new LatLng(address.latitude, address.longitude);
        }
        if (mode == SelectLocationFragment.SelectLocationMode.Pickup) {
            if (!checkoutInProgress) {
                confirmPickup();
            }
            updatePickupMarker(addressLocation);
            bookingSelector.pickupSelected(address);
        }
        if (mode == SelectLocationFragment.SelectLocationMode.Dropoff) {
            updateDropoffMarker(addressLocation);
            bookingSelector.dropoffSelected(address);
        }

        // Picking a stop here replaces the whole stop list with this one address; several stops
        // are handled through manageStops and onStopsChanged instead.
        if (mode == SelectLocationFragment.SelectLocationMode.Stop) {
            ArrayList<Address> stops = new ArrayList<>();
            stops.add(address);
            bookingSelector.stopsChanged(stops);
            updateStopMarkers();
        }

        this.addDirections();
    }

    /**
     * Requests a route with the pickup as its origin, then each stop in marker order, then the
     * dropoff as waypoints. The answer arrives as DirectionsSuccess. While the fragment is
     * inactive, the request is postponed to onResume; without both end markers, it is skipped.
     */
    private void addDirections() {
        if (!fragmentIsActive) {
            shouldAddDirections = true;
            return;
        }
        // Wait for the markers to load
        if (pickupMarker == null || dropoffMarker == null) {
            return;
        }

        ArrayList<LatLng> mapPoints = new ArrayList<>();

        LatLng dropoffPosition = dropoffMarker.getPosition();

        // add the stop markers first
        for(Marker m : stopMarkers) {
            mapPoints.add(m.getPosition());
        }

        // add the dropoff last
        mapPoints.add(dropoffPosition);

        double longitude = pickupMarker.getPosition().longitude;
        double latitude = pickupMarker.getPosition().latitude;

        ArrayList<Waypoint> waypoints = new ArrayList<>();
        for (LatLng location : mapPoints) {
            waypoints.add(new Waypoint(new com.jalvator.laca.model.Location(location.latitude, location.longitude)));
        }
        new GetDirections(new Waypoint(new com.jalvator.laca.model.Location(latitude, longitude)), waypoints).execute();
    }

    private void clearDirections() {
        if (directionPolyline != null) {
            directionPolyline.remove();
        }
    }

    /**
     * Prefers the pickup address when both of its coordinates are non-zero, and otherwise uses the
     * pickup airport. When neither is available, the marker is left as it is.
     */
    private void updatePickupMarker() {
        Address pickupAddress = bookingSelector.getPickupAddress();
        if (pickupAddress != null && pickupAddress.latitude != 0.0 && pickupAddress.longitude != 0.0) {
            updatePickupMarker(new LatLng(pickupAddress.latitude, pickupAddress.longitude));
        } else {
            Airport pickupAirport = bookingSelector.getPickupAirport();
            if (pickupAirport != null) {
                updatePickupMarker(new LatLng(pickupAirport.latitude, pickupAirport.longitude));
            }
        }
    }

    /**
     * A non-null position adds the marker, or moves the one already shown; null removes it. Either
     * way, the camera is then refit to the markers.
     */
    private void updatePickupMarker(LatLng latLng) {
        if (latLng != null) {
            if (pickupMarker == null) {
                pickupMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(pickupMarkerBitmap)));
            } else {
                pickupMarker.setPosition(latLng);
            }
        } else {
            if (pickupMarker != null) {
                pickupMarker.remove();
                pickupMarker = null;
            }
        }
        animateToMarkers();
    }

    /**
     * Chooses between the dropoff address and the dropoff airport by the same rule as
     * updatePickupMarker.
     */
    private void updateDropoffMarker() {
        Address dropoffAddress = bookingSelector.getDropoffAddress();
        if (dropoffAddress != null && dropoffAddress.latitude != 0.0 && dropoffAddress.longitude != 0.0) {
            updateDropoffMarker(new LatLng(dropoffAddress.latitude, dropoffAddress.longitude));
        } else {
            Airport dropoffAirport = bookingSelector.getDropoffAirport();
            if (dropoffAirport != null) {
                updateDropoffMarker(new LatLng(dropoffAirport.latitude, dropoffAirport.longitude));
            }
        }
    }

    private void updateDropoffMarker(LatLng latLng) {
        if (latLng != null) {
            if (dropoffMarker == null) {
                dropoffMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(dropoffMarkerBitmap)));
            } else {
                dropoffMarker.setPosition(latLng);
            }
        } else {
            if (dropoffMarker != null) {
                dropoffMarker.remove();
                dropoffMarker = null;
            }
        }
        animateToMarkers();
    }

    /**
     * Rebuilds all stop markers from the selector's list every time. A stop with either coordinate
     * equal to zero gets no marker, so it is also left out of the route waypoints.
     */
    private void updateStopMarkers() {
        ArrayList<LatLng> stopsLatLng = new ArrayList<>();
        if (bookingSelector.getStops() != null) {
            for (Address address : bookingSelector.getStops()) {
                if(address.latitude != 0 && address.longitude != 0) {
                    stopsLatLng.add(new LatLng(address.latitude, address.longitude));
                }
            }
        }

        for(Marker marker : stopMarkers) {
            marker.remove();
        }
        stopMarkers.clear();
        if (stopsLatLng.size() > 0) {
            for (LatLng stop : stopsLatLng) {
                Marker stopMarker = map.addMarker(new MarkerOptions().position(stop).icon(BitmapDescriptorFactory.fromBitmap(stopMarkerBitmap)));
                stopMarkers.add(stopMarker);
            }
        }
        animateToMarkers();
    }

    /**
     * Fits the pickup, dropoff and stop markers with the dimension padding once both ends exist;
     * with only a pickup, the camera is centered on it. With no pickup, the camera does not move.
     */
    private void animateToMarkers() {
        // With a pickup and a dropoff, all markers are fitted; a pickup alone is centered on.
        if (pickupMarker != null && dropoffMarker != null) {
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            boundsBuilder.include(pickupMarker.getPosition());
            boundsBuilder.include(dropoffMarker.getPosition());
            for (Marker marker : stopMarkers) {
                boundsBuilder.include(marker.getPosition());
            }
            LatLngBounds bounds = boundsBuilder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int)getResources().getDimension(R.dimen.google_map_polyline_padding)), mapMovingFromCodeDoneCallback);
            mapIsMovingFromCode = true;
        } else if (pickupMarker != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(pickupMarker.getPosition()), mapMovingFromCodeDoneCallback);
            mapIsMovingFromCode = true;
        }
    }
    // endregion

    // region Time and Vehicle Picker Dialog delegate methods
    @Override
    public void timeSelected(final Date from, final Date to) {
        // If the pickup time is after the dropoff flight's departure, ask for confirmation first
        if (bookingSelector.getDropoffFlight() != null && bookingSelector.getDropoffFlight().departureTime.getTime() < from.getTime()) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.pickup_after_dropoff_flight_title)
                    .setMessage(R.string.pickup_after_dropoff_flight_message)
                    .setPositiveButton(R.string.pickup_after_dropoff_flight_ok_button, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bookingSelector.timeSelected(from, to);
                        }
                    })
                    .setNegativeButton(R.string.pickup_after_dropoff_flight_cancel_button, null)
                    .setCancelable(true)
                    .show();

            // The button colors are set after show, because an AlertDialog's getButton returns
            // null until the dialog has been shown.
            int color = Data.uiPreferences.getThemeColor();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        } else {
            bookingSelector.timeSelected(from, to);
        }

    }

    @Override
    public void vehicleTypeSelected(int vehicleTypeId) {
        // Looks the vehicle up in the most recent rate lookup result by id, and then fetches that
        // vehicle's charges for the price details.
        for (VehicleTypeWithRate vt : rate.results) {
            if (vt.id == vehicleTypeId) {
                bookingSelector.vehicleTypeSelected(vt);
                new GetRateLookupDetails(vt.id).execute();
                break;
            }
        }
    }
    // endregion

    // region Manage Stops delegate methods
    @Override
    public void onStopsChanged(ArrayList<Address> addresses) {
        bookingSelector.stopsChanged(addresses);
        updateStopMarkers();
        addDirections();
    }
    // endregion

    // region EventBus methods
    // Directions related
    @Subscribe
    public void on(NetworkingEvents.DirectionsSuccess directionsSuccess) {
        // A route that comes back after a reset or a change removed the pickup or dropoff marker
        // is no longer wanted.
        if (pickupMarker == null || dropoffMarker == null) {
            return;
        }
        ArrayList<LatLng> polyLines = new ArrayList<>();

        if (directionPolyline != null) {
            directionPolyline.remove();
        }

        clearDirections();

        for (Waypoint waypoint : directionsSuccess.content.otherWaypoints) {
            GpsUtils.decodePoly(polyLines, waypoint.encodedRoute);
        }

        directionPolyline = map.addPolyline(new PolylineOptions()
                .addAll(polyLines)
                .color(POLYLINE_COLOR)
                .width(getResources().getDimension(R.dimen.google_map_polyline_width)));

        // Fit the camera to the route points, the markers and the route bounds
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : polyLines) {
            boundsBuilder.include(point);
        }
        // Both markers exist, as checked above.
        boundsBuilder.include(pickupMarker.getPosition());
        boundsBuilder.include(dropoffMarker.getPosition());
        if (directionsSuccess.content.northEast != null && directionsSuccess.content.southWest != null) {
            boundsBuilder.include(new LatLng(directionsSuccess.content.northEast.latitude, directionsSuccess.content.northEast.longitude));
            boundsBuilder.include(new LatLng(directionsSuccess.content.southWest.latitude, directionsSuccess.content.southWest.longitude));
        }

        // Each of these calls also animates to the markers. The animateCamera call below is issued
        // last, so its route-wide bounds win over those earlier fits.
        updateStopMarkers();
        updatePickupMarker();
        updateDropoffMarker();

        LatLngBounds bounds = boundsBuilder.build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int)getResources().getDimension(R.dimen.google_map_polyline_padding)), mapMovingFromCodeDoneCallback);
        mapIsMovingFromCode = true;
    }

    // Rate related
    @Subscribe
    public void on(NetworkingEvents.RateLookupSuccess rateLookupSuccess) {
        bookingSelector.rateLookupEnded();
        rate = rateLookupSuccess.content;

        VehiclePickerDialogFragment dialog = getVehiclePickerDialogFragment();
        if (dialog == null) {
            dialog = new VehiclePickerDialogFragment();
        }

        if (!Data.uiPreferences.isBookingCreationEnabledIfRatesNotFound) {
            // Remove the ones that don't have rates, just display the correct data
            ArrayList<VehicleTypeWithRate> results = new ArrayList<>();
            for (VehicleTypeWithRate v : rateLookupSuccess.content.results) {
                if (v.totalAmount != null && v.totalAmount > 0d) {
                    results.add(v);
                }
            }
            rate.results = results;
        }

        dialog.setVehicleTypes(rate.results);

        // Update the vehicle type based on vehicleTypeId. The one that has the same vehicle type id, change it to that one
        boolean vehicleTypeSet = false;
        VehicleTypeWithRate vehicleTypeWithRate = bookingSelector.getVehicleType();
        if (vehicleTypeWithRate != null) {
            for (VehicleTypeWithRate v : rate.results) {
                // Matching is by vehicleTypeId rather than by result id, so a new lookup for a
                // changed route keeps the same kind of vehicle.
                if (vehicleTypeWithRate.vehicleTypeId == v.vehicleTypeId) {
                    bookingSelector.setVehicleType(v);
                    new GetRateLookupDetails(v.id).execute();
                    vehicleTypeSet = true;
                    break;
                }
            }
        }
        if (!vehicleTypeSet) {
            bookingSelector.vehicleTypeSelected(null);
        }

        // With no usable rates, an alert tells the user so, giving phone1, or phone2 when phone1
        // is null, and leaving the number out when both are null.
        if (rate.results.size() == 0) {
            String phoneNumber = Data.companyInfo.phone1 == null ? Data.companyInfo.phone2 : Data.companyInfo.phone1;
            if (phoneNumber == null) {
                App.showAlertDialog(getActivity(), -1, getString(R.string.main_fragment_rates_not_available_for_route), R.string.ok);
            } else {
                String message = String.format(getString(R.string.main_fragment_rates_not_available_for_route_with_phone_format_string), phoneNumber);
                App.showAlertDialog(getActivity(), -1, message, R.string.ok);
            }
        }
    }

    @Subscribe
    public void on(NetworkingEvents.RateLookupFailure rateLookupFailure) {
        bookingSelector.rateLookupEnded();
        // An invalid promo code gets its own alert; any other failure shows the server's message.
        if(rateLookupFailure.content.reason == RateLookup.FailureReason.PromoCode) {

            new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.invalid_promo_code))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After an invalid code, the code and label are reset and the cached
                            // dialog is dropped, so the next dialog starts empty.
                            bookingSelector.promoCodeAdded("");
                            promoCodeDialogFragment = null;
                        }
                    })
                    .show();
        } else {
            App.showAlertDialog(getActivity(), "", rateLookupFailure.content.message, getResources().getString(R.string.ok));
        }
    }

    // Rate lookup details related
    @Subscribe
    public void on(NetworkingEvents.RateLookupDetailsSuccess rateLookupDetailsSuccess) {
        bookingSelector.chargesLoaded(rateLookupDetailsSuccess.content.charges);
    }

    // Payment type related
    @Subscribe
    public void on(NetworkingEvents.PaymentTypesSuccess paymentTypesSuccess) {
        paymentTypes = paymentTypesSuccess.content;
        getPaymentTypePickerDialog().setPaymentTypes(paymentTypes);
        // Get Credit cards, if not anonymous
        if (!AuthUtils.getInstance().getAnonymous()) {
            new GetCreditCards().execute();
        }
        if (shouldRefreshDirections) {
            shouldRefreshDirections = false;
            addDirections();
        }
    }

    @Subscribe
    public void on(NetworkingEvents.CreditCardsSuccess creditCardsSuccess) {
        creditCards.clear();
        creditCards.addAll(creditCardsSuccess.content);
        getPaymentTypePickerDialog().setCreditCards(creditCards);
        PaymentType lastPaymentType = SettingsUtils.getLastPaymentType();
        if (lastPaymentType != null) {
            // For a credit card type with no saved card, nothing is selected, and the selector
            // keeps its current payment.
            if (lastPaymentType.type.equals("credit_card")) {
                CreditCard lastSelectedCreditCard = SettingsUtils.getLastCreditCard();
                if (lastSelectedCreditCard != null) {
                    bookingSelector.paymentSelected(lastPaymentType, lastSelectedCreditCard);
                }
            } else {
                bookingSelector.paymentSelected(lastPaymentType, null);
            }
        } else {
            PaymentType defaultPaymentType = defaultPaymentTypeFromProfile();
            if (defaultPaymentType != null) {
                // Save the defaults
                SettingsUtils.setLastPaymentType(defaultPaymentType);
                if (defaultPaymentType.type.equals("credit_card")) {
                    CreditCard defaultCreditCard = defaultCreditCardFromProfile();
                    if (defaultCreditCard != null) {
                        // Save the defaults
                        SettingsUtils.setLastCreditCard(defaultCreditCard);
                        bookingSelector.paymentSelected(defaultPaymentType, defaultCreditCard);
                    }
                } else {
                    bookingSelector.paymentSelected(defaultPaymentType, null);
                }
            } else {
                bookingSelector.paymentSelected(null, null);
            }
        }
    }

    @Subscribe
    public void on(NetworkingEvents.AddCreditCardSuccess addCreditCardSuccess) {
        // Appends the new card and refreshes the picker; selection does not change.
        creditCards.add(addCreditCardSuccess.content);
        getPaymentTypePickerDialog().setCreditCards(creditCards);
    }

    @Subscribe
    public void on(NetworkingEvents.DeleteCreditCardSuccess deleteCreditCardSuccess) {
        for (int i = 0; i < creditCards.size(); i++) {
            if (creditCards.get(i).id == deleteCreditCardSuccess.content) {
                creditCards.remove(i);
                break;
            }
        }
        getPaymentTypePickerDialog().setCreditCards(creditCards);
    }

    // Booking related
    @Subscribe
    public void on(NetworkingEvents.BookSuccess bookSuccess) {
        hideBookingProgress();
        SettingsUtils.setLastPaymentType(bookingSelector.getPaymentType());
        SettingsUtils.setLastCreditCard(bookingSelector.getCreditCard());

        BookingResultDialogFragment dialogFragment = new BookingResultDialogFragment();
        dialogFragment.setType(BookingResultDialogFragment.BOOKED);
        dialogFragment.setDate(bookingSelector.getPickupTime());
        dialogFragment.setOnShareCallback(new BookingResultDialogFragment.OnShareCallback() {
            @Override
            public void onShare(Address pickupAddress, Airport pickupAirport) {
                Intent share = new Intent(Intent.ACTION_SEND);
                String textToSend = getString(R.string.share_ride_text, Data.companyInfo.name);
                // The share text names the pickup city when there is one, else the pickup
                // airport's name, else no place at all.
                if (pickupAddress != null && !TextUtils.isEmpty(pickupAddress.city)) {
                    textToSend = textToSend + " @ " + pickupAddress.city;
                } else if (pickupAirport != null && !TextUtils.isEmpty(pickupAirport.name)) {
                    textToSend = textToSend + " @ " + pickupAirport.name;
                }
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, textToSend);
                startActivity(Intent.createChooser(share, getString(R.string.booking_result_share)));
            }
        });
        dialogFragment.setPickupAddress(bookingSelector.getPickupAddress());
        dialogFragment.setPickupAirport(bookingSelector.getPickupAirport());
        dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getClass().getName());

        bookingSelector.setBookingParamsChanged(false);
        this.doReset();
    }

    @Subscribe
    public void on(NetworkingEvents.BookFailure bookFailure) {
        hideBookingProgress();
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
            .setMessage(bookFailure.content)
            .setNeutralButton(R.string.ok, null)
            .show();
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Data.uiPreferences.getThemeColor());
    }

    /**
     * Tries to read a "message" field from the failure text parsed as JSON. When that yields
     * nothing, the raw text is shown.
     */
    @Subscribe
    public void on(NetworkingEvents.NetworkFailure networkFailure) {
        String alertText = networkFailure.content;

        String message = JsonService.asString(JsonService.getProperty(JsonService.asJsonObject(JsonService.parseJson(networkFailure.content)), "message"), null);
        if (message != null) {
            alertText = message;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(alertText == null ? networkFailure.content : alertText)
                .setNeutralButton(R.string.ok, null)
                .show();
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Data.uiPreferences.getThemeColor());
    }
    // endregion

    public void showRideFinished() {
        // This method left blank intentionally
    }

    // region IBActions and apply to Views
    @App.IBAction
    public void reset() {
        if (bookingSelector.getBookingParamsChanged()) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.reset_dialog_go_back_question)
                    .setMessage(R.string.reset_dialog_message)
                    .setPositiveButton(R.string.reset_dialog_go_back, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // reset fields on view
                            doReset();
                            if (bookingSelectorOpen) {
                                closeBookingSelector();
                                bookingSelectorOpen = false;
                            }
                        }
                    })
                    .setNegativeButton(R.string.reset_dialog_keep_booking, null)
                    .show();
            int color = Data.uiPreferences.getThemeColor();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        } else {
            if (bookingSelectorOpen) {
                closeBookingSelector();
                bookingSelectorOpen = false;
            }
            doReset();
        }
    }
    // endregion

    // region Helper methods
    private CreditCard defaultCreditCardFromProfile() {
        Integer creditCardId = Data.profile.defaultCreditCardId;
        if (creditCardId != null) {
            for (CreditCard creditCard : creditCards) {
                if (creditCard.id == creditCardId) {
                    return creditCard;
                }
            }

        }
        return null;
    }

    private void addCompanyLogoToNavigationbar() {
        ImageView imageView = (ImageView)getView().findViewById(R.id.company_logo);
        String url = Data.uiPreferences.logoUrl;
        // An empty logo URL leaves the image view as the layout defines it.
        if (url.length() > 0) {
            Picasso.get().load(url).into(imageView);
        }
    }

    private PaymentType defaultPaymentTypeFromProfile() {
        // Returns null when there is no profile, no default id or no match in the loaded payment
        // types.
        Integer id = Data.profile != null ? Data.profile.defaultPaymentTypeId : null;
        if (id != null) {
            for (PaymentType paymentType : paymentTypes) {
                if (paymentType.id == id) {
                    return paymentType;
                }
            }
        }
        return null;
    }

    /**
     * The clicks are switched off and the spinner stopped only after the hide animation ends, so
     * the overlay keeps absorbing taps while it fades.
     */
    private void hideBookingProgress() {
        BaseDrawerActivity.hideView(bookingProgressHolder, new App.AnimationEndCallback() {
            @Override
            public void run() {
                bookingProgressCancel.setClickable(false);
                bookingProgressHolder.setClickable(false);
                bookingProgressHolder.setVisibility(View.INVISIBLE);
                bookingProgressBigSpinner.clearAnimation();
            }
        });
    }

    private void showBookingProgress() {
        BaseDrawerActivity.showView(bookingProgressHolder);
        bookingProgressCancel.setClickable(true);
        bookingProgressHolder.setClickable(true);

        // Animate the view, just to have something. Will be gone when the booking finishes or the timeout fires
        bookingProgressBigSpinner.animate().rotationBy(1080.0f).setDuration(3000).start();
    }

    /**
     * Computes the map's padding so that its usable area, and therefore its camera fits, stays
     * clear of the open selector. Padding applies only while the selector is open; when it is
     * closed, all padding is zero.
     */
    private class GoogleMapPaddingHelper implements View.OnLayoutChangeListener {
        int originalTop = -1;
        int lastTop = -1;
        boolean applyBookNowButtonHeightToMapPadding = false;
        int topPadding;
        int lastBottomPadding;

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The first top seen is the baseline; whenever the holder moves up later, the
            // difference between originalTop and lastTop is added to the bottom padding.
            if (originalTop < 0) {
                originalTop = top;
            }

            lastTop = top;

            applyPadding();
        }

        public void applyPadding() {
            takeMeasurements();

            float bookNowButtonHeight = getResources().getDimension(R.dimen.book_now_button_height);
            float desiredBookingSelectorOffset = -bookingSelectorHeight + mapBottomMargin;
            float translationY = (bookingSelectorHeight - bookNowButtonHeight - screenHeight) / 2;

            // For a 600 px selector, an 80 px margin, a 150 px button and a 1920 px screen: offset
            // = -520, translationY = -735, so padding = |-520 + 735 + 150| = 365 px. The holder's
            // shift and, when shown, the button height are added on top.
            float padding = Math.abs(desiredBookingSelectorOffset - translationY + bookNowButtonHeight);
            padding = padding + (originalTop - lastTop);
            if (bookingSelectorOpen && applyBookNowButtonHeightToMapPadding) {
                padding = padding + bookNowButtonHeight;
            }

            if (map != null) {
                if (bookingSelectorOpen) {
                    lastBottomPadding = (int) padding;
                    map.setPadding(0, topPadding, 0, lastBottomPadding);
                } else {
                    lastBottomPadding = 0;
                    map.setPadding(0, 0, 0, 0);
                }
            }
        }

        /**
         * Called when the book now button appears or hides, so the padding follows the selector's
         * visible height at once.
         */
        public void setApplyBookNowButtonHeightToMapPadding(boolean apply) {
            applyBookNowButtonHeightToMapPadding = apply;
            applyPadding();
        }

        public int getLastBottomPadding() {
            return lastBottomPadding;
        }

        /**
         * The top padding is the map holder's upward shift, set by openBookingSelector and reset
         * to 0 by closeBookingSelector.
         */
        public void setTopPadding(int topPadding) {
            this.topPadding = topPadding;
            applyPadding();
        }
    }
    // endregion

    // region Getters / Setters
    public PaymentTypePickerDialog getPaymentTypePickerDialog() {
        if (paymentTypePickerDialog == null) {
            paymentTypePickerDialog = new PaymentTypePickerDialog();
            if (paymentTypes != null) {
                paymentTypePickerDialog.setPaymentTypes(paymentTypes);
            }
            if (creditCards != null) {
                paymentTypePickerDialog.setCreditCards(creditCards);
            }
        }
        return paymentTypePickerDialog;
    }

    public NoteToDriverDialogFragment getNoteToDriverDialogFragment() {
        if (noteToDriverDialogFragment == null) {
            noteToDriverDialogFragment = new NoteToDriverDialogFragment();
        }
        return noteToDriverDialogFragment;
    }

    public AddPromoCodeDialogFragment getPromoCodeDialogFragment() {
        if (promoCodeDialogFragment == null) {
            promoCodeDialogFragment = new AddPromoCodeDialogFragment();
        }
        return promoCodeDialogFragment;
    }


    public VehiclePickerDialogFragment getVehiclePickerDialogFragment() {
        if (vehiclePickerDialogFragment == null) {
            vehiclePickerDialogFragment = new VehiclePickerDialogFragment();
        }

        return vehiclePickerDialogFragment;
    }

    public TimePickerDialogFragment getTimePickerDialogFragment() {
        if (timePickerDialogFragment == null) {
            timePickerDialogFragment = new TimePickerDialogFragment();
        }

        return timePickerDialogFragment;
    }

    public PriceDetailsDialogFragment getPriceDetailsDialogFragment() {
        if (priceDetailsDialogFragment == null) {
            priceDetailsDialogFragment = new PriceDetailsDialogFragment();
        }
        return priceDetailsDialogFragment;
    }
    // endregion

    // region Unused callbacks
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    // endregion
}
