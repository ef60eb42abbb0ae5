/*
 * Drives the navigation drawer menu: each menu row opens its screen, the row for the current
 * activity is marked, and a next-ride card shows the user's soonest reservation. Reservations
 * arrive asynchronously through EventBus. Opening the drawer or resuming requests in-progress
 * rides, and when none is found the first page of upcoming rides is requested, with each result
 * handed to NextRideViewHolder. The holder keeps its own expand/collapse state and is collapsed
 * whenever the drawer starts closing. Navigating away finishes the hosting activity unless it is
 * MainActivity or TrackRideActivity.
 */
package com.jalvator.laca.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.activities.MainActivity;
import com.jalvator.laca.activities.MyAddressesActivity;
import com.jalvator.laca.activities.MyProfileActivity;
import com.jalvator.laca.activities.MyRidesActivity;
import com.jalvator.laca.activities.PaymentActivity;
import com.jalvator.laca.activities.RideDetailsActivity;
import com.jalvator.laca.activities.SupportActivity;
import com.jalvator.laca.activities.TrackRideActivity;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Reservation;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.GetReservationsInProgress;
import com.jalvator.laca.networking.GetUpcomingReservations;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LeftMenuFragment
extends Fragment {
	/**
	 * Created in onViewCreated; onResume, the drawer callbacks and both event handlers dereference
	 * it.
	 */
	private NextRideViewHolder nextRideViewHolder;
	private View profileView;

	private View paymentView;
	private View bookRideView;
	private View myRidesView;
	private View myAddresses;
	private View supportView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_left_menu, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Only a BaseDrawerActivity host gets the slide listener; under any other host the
		// next-ride card is never collapsed or refreshed by drawer movement.
		if (getActivity() instanceof BaseDrawerActivity) {
			((BaseDrawerActivity)getActivity()).setDrawerListener(new DrawerLayout.DrawerListener() {
				// lastVal holds the previous slide offset (0 closed, 1 open); the two flags make
				// opening and closing each fire once, until the opposite one fires.
				float lastVal = 0;
				boolean openFired = false;
				boolean closeFired = false;

				float openThreshold = 0.5f;
				float closeThreshold = 0.25f;

				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
					// Closing is detected when the previous offset was below 0.25 and the offset
					// is still falling, e.g. 0.2 then 0.1 fires onDrawerClosing once.
					if (!closeFired && lastVal < closeThreshold && lastVal > slideOffset) {
						closeFired = true;
						openFired = false;
						onDrawerClosing();
					}

					// Opening is detected past the halfway point while the offset rises, e.g. 0.6
					// then 0.7 fires onDrawerOpening, which requests fresh reservations.
					if (!openFired && lastVal > openThreshold && lastVal < slideOffset) {
						openFired = true;
						closeFired = false;
						onDrawerOpening();
					}

					lastVal = slideOffset;
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					openFired = false;
					// openFired is cleared so the next open gesture can fire again; lastVal
					// restarts at 0.5, which by itself passes neither detection test.
					lastVal = openThreshold;
				}

				@Override
				public void onDrawerClosed(View drawerView) {
					closeFired = false;
					// Cleared so the next close can fire; lastVal 0 matches the fully closed
					// offset.
					lastVal = 0;
				}

				@Override
				public void onDrawerStateChanged(int newState) {
				}
			});
		}

		nextRideViewHolder = new NextRideViewHolder(view.findViewById(R.id.next_ride));
		profileView = view.findViewById(R.id.profile);
		paymentView = view.findViewById(R.id.payment);
		bookRideView = view.findViewById(R.id.book);
		myRidesView = view.findViewById(R.id.my_rides);
		myAddresses = view.findViewById(R.id.my_addresses);
		supportView = view.findViewById(R.id.support);

		profileView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMyProfile();
			}
		});

		paymentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPayment();
			}
		});

		bookRideView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBook();
			}
		});

		myRidesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMyRides();
			}
		});

		myAddresses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMyAddresses();
			}
		});

		supportView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSupport();
			}
		});

		// Row indicators are set first, then the card starts hidden until a reservation arrives;
		// CustomizerPipe receives the fragment after all views are bound.
		showIndicator();
		nextRideViewHolder.setInitialState();
		CustomizerPipe.customize(this);
	}

	/**
	 * Hides each row's indicator, then shows the one whose screen class matches the host; these
	 * are instanceof tests, so a subclass of one of these activities also marks that row.
	 */
	private void showIndicator() {
		profileView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
		paymentView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
		bookRideView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
		myRidesView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
		myAddresses.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
		supportView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

		if (getActivity() instanceof MyProfileActivity) {
			profileView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
			return;
		}
		if (getActivity() instanceof PaymentActivity) {
			paymentView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
		}
		if (getActivity() instanceof MainActivity) {
			bookRideView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
			return;
		}
		if (getActivity() instanceof MyRidesActivity) {
			myRidesView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
			return;
		}
		if (getActivity() instanceof MyAddressesActivity) {
			myAddresses.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
		}
		if (getActivity() instanceof SupportActivity) {
			supportView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
		}
	}

	private void onDrawerClosing() {
		nextRideViewHolder.collapse();
	}

	private void onDrawerOpening() {
		(new GetReservationsInProgress()).execute();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Without a loaded profile, the name and the reservation refresh are skipped and only the
		// event subscription is made.
		if (Data.profile == null) {
			EventBus.register(this);
			return;
		}

		TextView titleView = (TextView)getView().findViewById(R.id.full_name);
		// Joining with a space and then trimming avoids a stray leading or trailing space when
		// either name part is empty.
		titleView.setText((Data.getProfileFirstName() + " " + Data.getProfileLastName()).trim());

		// Resets the card to GONE, requests in-progress rides, then collapses the holder, which
		// also clears reservationSet so the next response is applied even if it repeats a null
		// result.
		nextRideViewHolder.setInitialState();
		(new GetReservationsInProgress()).execute();
		onDrawerClosing();
		EventBus.register(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		EventBus.unregister(this);
	}

	/**
	 * Picks the earliest in-progress ride; if there is none, falls back to requesting page 1 of
	 * upcoming reservations, whose result arrives in the handler below.
	 */
	@Subscribe
	public void on(NetworkingEvents.ReservationsInProgressSuccess success) {
		ArrayList<Reservation> reservations = success.content;
		Reservation res = findNearestReservation(reservations);
		if (res == null) {
			(new GetUpcomingReservations(1)).execute();
		} else {
			setNextReservationView(res);
		}
	}

	@Subscribe
	public void on(NetworkingEvents.UpcomingReservationsSuccess success) {
		GetUpcomingReservations.Message data = success.content;
		// Only the first page is used; a null from an empty page makes the card show its
		// no-upcoming-rides state.
		if (data.page == 1) {
			setNextReservationView(findNearestReservation(data.reservations));
		}
	}

	private void setNextReservationView(Reservation reservation) {
		nextRideViewHolder.setReservation(reservation);
	}

	private Reservation findNearestReservation(ArrayList<Reservation> array) {
		Reservation res = null;
		for (Reservation r: array) {
			// res is replaced when its pickupTime compares greater (compareTo returning 1), so the
			// earliest pickup is kept: 10:00, 09:00, 11:00 gives 10:00, then 09:00, and 11:00 does
			// not replace it. An empty list returns null.
			if (res == null || res.pickupTime.compareTo(r.pickupTime) == 1) {
				res = r;
			}
		}
		return res;
	}

	/**
	 * Every show method follows the same order: close the drawer if the host can, stay put when
	 * the host already is the target screen, otherwise start the target and finish the host via
	 * cleanup.
	 */
	public void showMyProfile() {
		if(getActivity() instanceof TogglesDrawer){
			((TogglesDrawer)getActivity()).closeDrawer();
		}
		if (getActivity() instanceof MyProfileActivity) {
			return;
		}
		startActivity(new Intent(getActivity(), MyProfileActivity.class));
		cleanup();
	}

	public void showPayment() {
		if(getActivity() instanceof TogglesDrawer){
			((TogglesDrawer)getActivity()).closeDrawer();
		}
		if (getActivity() instanceof PaymentActivity) {
			return;
		}
		startActivity(new Intent(getActivity(), PaymentActivity.class));
		cleanup();
	}

	public void showBook() {
		if(getActivity() instanceof TogglesDrawer){
			((TogglesDrawer)getActivity()).closeDrawer();
		}
		if (getActivity() instanceof MainActivity) {
			return;
		}
		startActivity(new Intent(getActivity(), MainActivity.class));
		cleanup();
	}

	public void showMyRides() {
		if(getActivity() instanceof TogglesDrawer){
			((TogglesDrawer)getActivity()).closeDrawer();
		}
		if (getActivity() instanceof MyRidesActivity) {
			return;
		}
		startActivity(new Intent(getActivity(), MyRidesActivity.class));
		cleanup();
	}

	public void showMyAddresses() {
		if(getActivity() instanceof TogglesDrawer){
			((TogglesDrawer)getActivity()).closeDrawer();
		}
		if (getActivity() instanceof MyAddressesActivity) {
			return;
		}
		startActivity(new Intent(getActivity(), MyAddressesActivity.class));
		cleanup();
	}

	public void showSupport() {
		if(getActivity() instanceof TogglesDrawer){
			((TogglesDrawer)getActivity()).closeDrawer();
		}
		if (getActivity() instanceof SupportActivity) {
			return;
		}
		startActivity(new Intent(getActivity(), SupportActivity.class));
		cleanup();
	}

	/**
	 * Finishing the host makes drawer navigation replace the current screen rather than stack on
	 * it; MainActivity and TrackRideActivity stay in the back stack.
	 */
	private void cleanup() {
		if (getActivity() instanceof MainActivity) { return; }
		if (getActivity() instanceof TrackRideActivity) { return; }
		getActivity().finish();
	}

	/**
	 * Owns the next-ride card: the reservation it shows plus an animation state (EXPANDING,
	 * COLLAPSING, EXPANDED, COLLAPSED) that expand and collapse use to ignore repeated calls.
	 */
	public class NextRideViewHolder {
		public View holder;

		public TextView time;
		public TextView address;
		public View noUpcomingRides;
		public View icon;
		public View timeMargin;
		public View trackRide;
		public Reservation reservation;

		/**
		 * True once setReservation has applied a value; collapse clears it, so a repeated null is
		 * skipped only until the next collapse.
		 */
		private boolean reservationSet = false;

		private final int EXPANDING = 0;
		private final int COLLAPSING = 1;
		private final int EXPANDED = 2;
		private final int COLLAPSED = 3;
		private int state = -1; // -1 means that the view was just created

		public NextRideViewHolder(View holder) {
			this.holder = holder;
			time = (TextView)holder.findViewById(R.id.time);
			address = (TextView)holder.findViewById(R.id.address);
			noUpcomingRides = holder.findViewById(R.id.no_upcoming_rides);
			icon = holder.findViewById(R.id.icon);
			timeMargin = holder.findViewById(R.id.time_margin_view);
			trackRide = holder.findViewById(R.id.track_ride);
			this.holder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent;

					// In-progress rides open live tracking with both the id and the reservation
					// object; other rides open the details screen with the id only.
					if (reservation == null) return;

					if (reservation.isInProgressState()) {
						intent = new Intent(getActivity(), TrackRideActivity.class);
						intent.putExtra("reservation id key", reservation.id);
						intent.putExtra("reservation key", reservation);
					} else {
						intent = new Intent(getActivity(), RideDetailsActivity.class);
						intent.putExtra("reservation id key", reservation.id);
					}
					if(getActivity() instanceof TogglesDrawer){
						((TogglesDrawer)getActivity()).closeDrawer();
					}
					startActivity(intent);
					cleanup();
				}
			});
		}

		public void setInitialState() {
			holder.setVisibility(View.GONE);
			holder.invalidate();
		}

		/**
		 * True for the same reference, or when both are non-null with equal ids; && binds tighter
		 * than ||, so two nulls match only through the reference test.
		 */
		public boolean isSameReservation(Reservation reservation) {
			return this.reservation == reservation || !(this.reservation == null || reservation == null)
			&& this.reservation.id == reservation.id;
		}

		public void setReservation(Reservation reservation) {
			final Reservation reservationF = reservation;

			// Skips re-applying a null that is already shown, which would otherwise rerun the
			// hide-and-show animation.
			if (reservationSet && this.reservation == null && reservationF == null) return;

			this.reservation = reservation;
			reservationSet = true;

			String date = "";
			String address = "";

			if (reservation != null && reservation.pickupAddress != null) {
				date = "";

				// The pickup's name is preferred; a missing or empty name falls back to street,
				// and the date stays empty when pickupTime is null.
				address = reservationF.pickupAddress.name != null ? reservationF.pickupAddress.name : "";
				if (reservationF.pickupAddress.name == null || reservationF.pickupAddress.name.length() == 0) {
					address = reservationF.pickupAddress.street;
				}

				if (reservationF.pickupTime != null) {
					date = DateUtil.Format.asLongDateAndTime(reservationF.pickupTime);
				}

				noUpcomingRides(false);
				trackRide(reservationF.isInProgressState());
				expand();
			} else {
				// A visible card is hidden, switched to the no-upcoming-rides layout and shown
				// again inside the animation callback; otherwise the switch happens at once and
				// the card is expanded.
				if (holder.getVisibility() == View.VISIBLE) {
					BaseDrawerActivity.hideView(holder, new App.AnimationEndCallback() {
						@Override
						public void run() {
							holder.setVisibility(View.GONE);
							noUpcomingRides(true);
							BaseDrawerActivity.showView(holder);
						}
					});
				} else {
					holder.setVisibility(View.GONE);
					noUpcomingRides(true);
					expand();
				}
			}

			this.address.setText(address);
			time.setText(date);
		}

		public void trackRide(boolean show) {
			if (show) {
				timeMargin.setVisibility(View.GONE);
				trackRide.setVisibility(View.VISIBLE);
			} else {
				timeMargin.setVisibility(View.VISIBLE);
				trackRide.setVisibility(View.GONE);
			}
		}

		private void noUpcomingRides(boolean show) {
			int noUpcomingRidesVis = show ? View.VISIBLE : View.INVISIBLE;
			// INVISIBLE rather than GONE keeps these views' space in the layout, so the card keeps
			// the same size in either mode.
			int nextRideVis = !show ? View.VISIBLE : View.INVISIBLE;
			if (show) {
				trackRide(false);
			}
			address.setVisibility(nextRideVis);
			time.setVisibility(nextRideVis);
			icon.setVisibility(nextRideVis);
			noUpcomingRides.setVisibility(noUpcomingRidesVis);
		}

		public void expand() {
			// clearAnimation first stops any running animation; state becomes EXPANDING right
			// after the expansion starts and EXPANDED only in its completion callback.
			if (state == EXPANDED || state == EXPANDING) return;

			holder.clearAnimation();
			BaseDrawerActivity.showView(holder);
			BaseDrawerActivity.expandView(holder, new Runnable() {
				@Override
				public void run() {
					state = EXPANDED;
				}
			});
			state = EXPANDING;
		}

		public void collapse() {
			// reservationSet is reset before the guard, so it is cleared even when the card is
			// already collapsed or collapsing. The hide and the height collapse run together: the
			// hide callback sets GONE and the collapse callback marks COLLAPSED.
			reservationSet = false;
			if (state == COLLAPSED || state == COLLAPSING) return;

			holder.clearAnimation();
			BaseDrawerActivity.hideView(holder, new App.AnimationEndCallback() {
				@Override
				public void run() {
					holder.setVisibility(View.GONE);
				}
			});
			BaseDrawerActivity.collapseView(holder, new Runnable() {
				@Override
				public void run() {
					state = COLLAPSED;
				}
			});
			state = COLLAPSING;
		}

		public boolean isExpanding() {
			return state == EXPANDED || state == EXPANDING;
		}

		public boolean isCollapsing() {
			return state == COLLAPSED || state == COLLAPSING;
		}
	}
}
