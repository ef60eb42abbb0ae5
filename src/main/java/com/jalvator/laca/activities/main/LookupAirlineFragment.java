/*
 * Provides an airline search screen that lists results page by page and hands the tapped airline
 * to a delegate before finishing its activity. While resumed, a Timer polls the search bar every
 * second and requests matching airlines. Responses arrive over EventBus and either replace or
 * extend the shared list, depending on resetResults. Binding the last row bumps pageIndex and
 * requests the next page, which is appended.
 */
package com.jalvator.laca.activities.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Airline;
import com.jalvator.laca.networking.GetAirlines;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class LookupAirlineFragment
extends Fragment {
	/**
	 * Used both as the first poll delay and as the poll period.
	 */
	private final long REQUEST_DELAY_MILLIS = 1000;
	private final String TAG = "SEL_AIRLINE";
	private TextView searchBar;
	private Delegate delegate;
	private Timer requestTimer;
	private RecyclerView resultsTable;
	
	private String lastSearchText = "";
	private int pageIndex = 1;

	private boolean hasMoreResults = true;
	private boolean resetResults = true;
	private List<Airline> airlines = new ArrayList<>();
	private Adapter adapter = new Adapter();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select_location, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		searchBar = (TextView)view.findViewById(R.id.search_bar);
		resultsTable = (RecyclerView)view.findViewById(R.id.results_table);
		resultsTable.setLayoutManager(new LinearLayoutManager(getActivity()));
		resultsTable.setAdapter(adapter);
		view.findViewById(R.id.powered_by_google).setVisibility(View.GONE);

		view.findViewById(R.id.x_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBar.setText("");
			}
		});

		view.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		CustomizerPipe.customize(getActivity());
	}

	
	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.register(this);

		// Any earlier timer is cancelled so a second resume does not leave two pollers running; an
		// unfiltered request is sent right away to fill the list.
		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}

		requestTimer = new Timer();
		requestTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() { performSearch(); }
					});
				}
		}, REQUEST_DELAY_MILLIS, REQUEST_DELAY_MILLIS);
		// The unfiltered first page replaces the list, as at the start.
		lastSearchText = "";
		pageIndex = 1;
		resetResults = true;
		(new GetAirlines("")).execute();
	}

	/**
	 * Runs on the main thread, posted by the Timer. Text is recorded before the length check, so
	 * typing "ab" saves it and returns; only a changed text of three or more characters, e.g.
	 * "abc", restarts at page 1 and replaces the results.
	 */
	public void performSearch() {
		if (searchBar.getText().toString().equals(lastSearchText)) return;
		lastSearchText = searchBar.getText().toString();
		if (lastSearchText.length() < 3) return;
		pageIndex = 1;
		hasMoreResults = true;
		resetResults = true;

		(new GetAirlines(lastSearchText)).execute();
    }
	
	@Override
	public void onPause() {
		super.onPause();
		EventBus.unregister(this);

		// Stopped while paused; onResume starts a new one.
		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}
	}
	
	@Subscribe
	public void on(NetworkingEvents.AirlinesSuccess success) {
		// resetResults is true for a new search and false after a page request from the adapter,
		// so the first page replaces the list and later pages append.
		if (resetResults) {
			airlines.clear();
			airlines.addAll(success.content);
		} else {
			airlines.addAll(success.content);
		}
		// A page shorter than a full one is the last.
		hasMoreResults = success.content.size() >= GetAirlines.PAGE_SIZE;
		adapter.notifyDataSetChanged();
	}
	
	private void showProgressBar() {
		if (getActivity() instanceof BaseDrawerActivity) {
			((BaseDrawerActivity)getActivity()).showProgressBar();
		}
	}
	
	private void hideProgressBar() {
		if (getActivity() instanceof BaseDrawerActivity) {
			((BaseDrawerActivity)getActivity()).hideProgressBar();
		}
	}

	public class Adapter
	extends RecyclerView.Adapter<ViewHolderImpl> {
		@Override
		public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
			View vi = LayoutInflater.from(getActivity()).inflate(R.layout.layout_default_location_view, parent, false);
			return new ViewHolderImpl(vi);
		}

		@Override
		public void onBindViewHolder(ViewHolderImpl holder, int position) {
			holder.setAirline(airlines.get(position));
			// Reaching the last row loads the next page, while the last answer was a full page
			if (hasMoreResults && position == airlines.size() - 1) {
				// resetResults is cleared so the response appends until the next search sets it
				// again; with 20 rows, binding position 19 asks for page 2.
				pageIndex++;
				resetResults = false;
				(new GetAirlines(lastSearchText, pageIndex)).execute();
			}

			Airline airline = airlines.get(position);
		}

		@Override
		public int getItemCount() {
			return airlines.size();
		}
	}
	
	public class ViewHolderImpl
	extends RecyclerView.ViewHolder {
		private Airline airline;
		private View baseView;

		private TextView title;
		private TextView subtitle;
		private ImageView icon;
		private View separator;

		/**
		 * The click listener reads the airline field at click time, so a recycled holder reports
		 * whatever setAirline bound last.
		 */
		public ViewHolderImpl(View itemView) {
			super(itemView);
			baseView = itemView;
			title = (TextView)itemView.findViewById(R.id.title);
			subtitle = (TextView)itemView.findViewById(R.id.subtitle);
			icon = (ImageView)itemView.findViewById(R.id.icon_image);
			separator = itemView.findViewById(R.id.separator);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					rowWithAirlineSelected(airline);
				}
			});
		}
		
		public void setAirline(Airline airline) {
			this.airline = airline;
			if (airline != null) {
				// Rows show the IATA code, then the name, with the icon hidden; a null airline
				// leaves the previous text in place.
				title.setText(airline.iata + " " + airline.name);
				icon.setVisibility(View.GONE);
			}
		}
		
		public void setLast(boolean isLast) {
			if (isLast) {
				separator.setVisibility(View.INVISIBLE);
			} else {
				separator.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The host activity is finished whether or not a delegate is set.
	 */
	public void rowWithAirlineSelected(Airline airline) {
		if (delegate != null) {
			delegate.airlineSelected(airline);
		}

		getActivity().finish();
	}

	public interface Delegate {
		void airlineSelected(Airline airline);
	}
}
