/*
 * Lets the user view, add, edit and delete an ordered list of stop addresses. Each stop shows as a
 * numbered row in a RecyclerView. Adding or editing a stop opens SelectLocationActivity, which
 * reports back through addressSelected by way of a static weak reference set just before launch;
 * indexForEdit tells an edit (a row index) apart from an add (-1). Each row's options button opens
 * ActionsDialogFragment, which edits or deletes that stop through its weakly held parent fragment.
 * After each change the full list goes to the delegate and the table is redrawn.
 */
package com.jalvator.laca.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.activities.main.MainFragment;
import com.jalvator.laca.activities.main.SelectLocationActivity;
import com.jalvator.laca.activities.main.SelectLocationFragment;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.ScheduledFlight;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ManageStopsFragment extends Fragment implements SelectLocationFragment.Delegate {

	/**
	 * The list is shared by reference with whoever passed it through setStops, so adds, edits and
	 * removals change the caller's list too.
	 */
	private ArrayList<Address> stops;
	private RecyclerView stopsTable;
	private Delegate delegate;
	/**
	 * Holds the row index being edited, or -1 when the next selected address should be appended.
	 */
	private int indexForEdit = -1;
	/**
	 * Gives the first search text for the location picker; it is cleared after each launch, so
	 * only an edit passes a street.
	 */
	private String selectAddressQuery = "";

	public void setStops(ArrayList<Address> stops) {
		this.stops = stops;
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	public interface Delegate {
		void onStopsChanged(ArrayList<Address> stops);
	}


	// ---------------------
	// LIFE CYCLE
	// ---------------------

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Saved-state restore happens in onCreate so that stops is filled before onViewCreated
		// builds the adapter that reads it.
		super.onCreate(savedInstanceState);
		// A recreated fragment gets no setters: the stops come back from the saved state and the
		// delegate from the main fragment, as the activity first set it.
		if (savedInstanceState != null) {
			stops = (ArrayList<Address>) savedInstanceState.getSerializable(ManageStopsActivity.STOPS_ADDRESS_ARRAY_KEY);
			delegate = MainFragment.WEAK_INSTANCE != null ? MainFragment.WEAK_INSTANCE.get() : null;
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key the activity uses for its intent extra.
		outState.putSerializable(ManageStopsActivity.STOPS_ADDRESS_ARRAY_KEY, stops);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_manage_stops, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		stopsTable = (RecyclerView) view.findViewById(R.id.stops_table);

		view.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		view.findViewById(R.id.add_stop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addAddress();
			}
		});

		stopsTable.setLayoutManager(new LinearLayoutManager(getActivity()));
		stopsTable.setAdapter(new StopsAdapter());

		CustomizerPipe.customize(this);
	}


	// ---------------------
	// Private UI methods
	// ---------------------

	private void addAddress() {
		// Resetting to -1 matters because an earlier edit leaves indexForEdit set, and
		// addressSelected would otherwise overwrite that stop.
		indexForEdit = -1;
		selectAddress();
	}

	private void selectAddress() {
		Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
		// The picker reaches this fragment only through this static weak reference, so it must be
		// set before the activity starts.
		SelectLocationActivity.delegateWeakRef = new WeakReference<>((SelectLocationFragment.Delegate) this);
		intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.Stop);
		intent.putExtra("initial search key", selectAddressQuery);
		selectAddressQuery = "";
		startActivity(intent);
	}

	private class StopsViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Holds the 1-based position from the last bind; the options button passes it, and
		 * onMoreOptions turns it back into a 0-based index.
		 */
		private int order = 1;
		private View iconView;
		private TextView titleLabel;
		private TextView subtitleLabel;
		private TextView orderLabel;
		private View separatorView;


		public StopsViewHolder(View view) {
			super(view);

			iconView = view.findViewById(R.id.icon);
			titleLabel = (TextView) view.findViewById(R.id.title);
			subtitleLabel = (TextView) view.findViewById(R.id.subtitle);
			orderLabel = (TextView) view.findViewById(R.id.order_label);
			separatorView = view.findViewById(R.id.separator);
			view.findViewById(R.id.more_options).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMoreOptions(order);
				}
			});
		}

		public void setTitle(String title) {
			titleLabel.setText(title);
		}

		public void setSubtitle(String subtitle) {
			subtitleLabel.setText(subtitle);
		}

		public void setOrder(int order) {
			this.order = order;
			orderLabel.setText(String.valueOf(order));
		}
	}

	private class StopsAdapter extends RecyclerView.Adapter<StopsViewHolder> {

		@Override
		public StopsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = getActivity().getLayoutInflater()
			  .inflate(R.layout.layout_stop_element, parent, false);
			CustomizerPipe.customize(view);
			return new StopsViewHolder(view);
		}

		@Override
		public void onBindViewHolder(StopsViewHolder holder, int position) {
			Address stop = stops.get(position);
			// The title and order label are both taken from the position, so after a delete the
			// rows renumber: deleting the second of three stops makes the old third stop show as
			// stop 2.
			holder.setTitle(getString(R.string.manage_stops_stop_n, String.valueOf(position + 1)));
			holder.setSubtitle(stop.street);
			holder.setOrder(position + 1);
		}

		@Override
		public int getItemCount() {
			return stops.size();
		}
	}

	// ---------------------
	// SelectLocationFragment.Delegate
	// ---------------------

	@Override
	public void addressSelected(SelectLocationFragment.SelectLocationMode mode, Address address) {

		// Addresses picked in any mode other than Stop are ignored.
		if (mode == SelectLocationFragment.SelectLocationMode.Stop) {
			// An edit replaces the stop in its place; a new stop is appended.
			if (indexForEdit != -1) {
				stops.set(indexForEdit, address);
			} else {
				stops.add(address);
			}
			// With no delegate, the list and the table still change.
			if (delegate != null) {
				delegate.onStopsChanged(stops);
			}
			stopsTable.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void airportSelected(SelectLocationFragment.SelectLocationMode mode, Airport airport, ScheduledFlight flight) {
		// not used
	}

	// ---------------------
	// TAP ACTIONS
	// ---------------------


	private void onMoreOptions(int order) {
		// Turns the 1-based row number back into a list index, for example row 3 to index 2.
		setupActions(order - 1);
	}

	private void setupActions(final int index) {
		ActionsDialogFragment dialog = new ActionsDialogFragment();
		dialog.setOuter(this);
		dialog.setIndex(index);
		dialog.show(getChildFragmentManager(), dialog.getClass().getName());
	}


	/**
	 * Kept static so the framework can recreate it. It holds the parent weakly and saves only the
	 * index, so after recreation the parent is taken from getParentFragment.
	 */
	public static class ActionsDialogFragment extends DialogFragment {

		private int index;
		private WeakReference<ManageStopsFragment> outerWeakRef;

		public void setOuter(ManageStopsFragment fragment) {
			this.outerWeakRef = new WeakReference<>(fragment);
		}

		public void setIndex(int index) {
			this.index = index;
		}

		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// A dialog restored after recreation gets no setters: its stop comes back from the saved
			// state, and its fragment is the one that showed it.
			if (savedInstanceState != null) {
				setOuter((ManageStopsFragment) getParentFragment());
				setIndex(savedInstanceState.getInt("index"));
			}

			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whichButton) {

					ManageStopsFragment outerFragment = ManageStopsFragment.ActionsDialogFragment.this.outerWeakRef.get();

					// The button values match positions in the items array built below: 0 edit, 1
					// delete, 2 cancel.
					switch (whichButton) {
						// Edit
						case 0:
							outerFragment.indexForEdit = index;
							// An edit opens the picker with the stop's current street as the
							// search text, using an empty string when the street is null.
							outerFragment.selectAddressQuery = outerFragment.stops.get(index).street;
							if (outerFragment.selectAddressQuery == null) {
								outerFragment.selectAddressQuery = "";
							}
							outerFragment.selectAddress();
							break;
						// Delete
						case 1:
							// Removing by index shifts every later stop up by one place.
							outerFragment.stops.remove(index);
							// With no delegate, the list and the table still change.
							if (outerFragment.delegate != null) {
								outerFragment.delegate.onStopsChanged(outerFragment.stops);
							}
							outerFragment.stopsTable.getAdapter().notifyDataSetChanged();
							break;
						case 2:
							// Cancel
							break;
						default:
							break;
					}

					// The dialog is dismissed after every choice, cancel included.
					ManageStopsFragment.ActionsDialogFragment.this.dismiss();
				}
			};

			String[] items = {
			  getString(R.string.manage_stops_edit),
			  getString(R.string.manage_stops_delete),
			  getString(R.string.manage_stops_cancel)
			};

			// The dialog is built with the parent fragment's activity as its context, so the weak
			// reference must still resolve here.
			return new AlertDialog.Builder(outerWeakRef.get().getActivity())
			  .setItems(items, clickListener)
			  .setCancelable(true)
			  .create();
		}

		@Override
		public void onSaveInstanceState(@NonNull Bundle outState) {
			super.onSaveInstanceState(outState);
			// Only the index is saved; the parent link is rebuilt in onCreateDialog.
			outState.putInt("index", index);
		}
	}
}
