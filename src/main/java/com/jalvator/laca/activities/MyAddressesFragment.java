/*
 * Shows the user's stored addresses in a list and lets them add, edit or delete entries.
 * onViewCreated connects the adapter to the shared addresses list and requests that list from the
 * server. Each add, edit or delete success event starts another GetStoredAddresses, and only the
 * StoredAddressesSuccess handler replaces the list contents and hides the progress bar. Adding
 * goes through a slide-up type picker (home, work, other) and then SelectLocationActivity, which
 * calls back into addressSelected; editing and deleting go through ActionsDialogFragment. The
 * fields indexForEdit, addressType and selectAddressQuery carry the choice made in the picker or
 * dialog across to that callback.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.activities.main.SelectLocationActivity;
import com.jalvator.laca.activities.main.SelectLocationFragment;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.Address;
import com.jalvator.laca.model.Airport;
import com.jalvator.laca.model.ScheduledFlight;
import com.jalvator.laca.model.StoredAddress;
import com.jalvator.laca.networking.AddStoredAddress;
import com.jalvator.laca.networking.DeleteStoredAddress;
import com.jalvator.laca.networking.EditStoredAddress;
import com.jalvator.laca.networking.GetStoredAddresses;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyAddressesFragment extends Fragment implements SelectLocationFragment.Delegate {
    /**
     * Backing data for MyAddressesAdapter and the type picker. It is only cleared and refilled,
     * never reassigned, so the adapter keeps reading the same list.
     */
    private ArrayList<StoredAddress> addresses = new ArrayList<StoredAddress>();
    private SelectStoredAddressTypeViewHolder selectStoredAddressTypeViewHolder;
    private RecyclerView table;
    /**
     * Row being edited, or -1 when the next selected address should be added as new;
     * addressSelected branches on whether it is negative.
     */
    private int indexForEdit = -1;
    /**
     * Initial search text for the next SelectLocationActivity launch; filled from the row when
     * editing and cleared once it has been used.
     */
    private String selectAddressQuery = "";
    /**
     * Type sent with a new address: "home", "work" or "other", set by the picker handlers.
     */
    private String addressType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_addresses, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toggles the drawer only when the host activity implements TogglesDrawer; otherwise the
        // tap does nothing.
        view.findViewById(R.id.side_menu_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof TogglesDrawer) {
                    ((TogglesDrawer)getActivity()).toggleDrawer();
                }
            }
        });

        // The action button opens the type picker, not the location screen directly.
        view.findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAddress();
            }
        });

        table = view.findViewById(R.id.table);
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        table.setAdapter(new MyAddressesAdapter());

        // Deferred with post so the picker's starting Y and height, from which its hidden position
        // is computed, are read after the view has been laid out rather than during onViewCreated.
        view.post(new Runnable() {
            @Override
            public void run() {
                View screenDimmer = view.findViewById(R.id.screen_dimer);
                selectStoredAddressTypeViewHolder = new SelectStoredAddressTypeViewHolder(view.findViewById(R.id.select_address_type_holder), screenDimmer);
                // Placed off-screen without animation so the picker starts hidden.
                selectStoredAddressTypeViewHolder.hide(false);
            }
        });

        ((BaseDrawerActivity)getActivity()).showProgressBar();
        // The progress bar shown above stays up until the StoredAddressesSuccess handler hides it.
        new GetStoredAddresses().execute();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Networking results reach this fragment only while it is resumed. The @Subscribe handlers
        // below depend on this registration, which is paired with the unregister in onPause.
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.unregister(this);
    }

    /**
     * Each picker handler records the type and resets indexForEdit to -1, so the address chosen
     * next is added rather than treated as an edit of an earlier row.
     */
    private void onHomeSelected() {
        addressType = "home";
        indexForEdit = -1;
        selectAddress();
    }

    private void onWorkSelected() {
        addressType = "work";
        indexForEdit = -1;
        selectAddress();
    }

    private void onFavouriteSelected() {
        addressType = "other";
        indexForEdit = -1;
        selectAddress();
    }

    @Override
    public void addressSelected(SelectLocationFragment.SelectLocationMode mode, Address address) {
        // Airport results and other modes are ignored here. With indexForEdit -1 a new address of
        // addressType is added; with, for example, 2, the third stored entry is edited with the
        // new address.
        if (mode == SelectLocationFragment.SelectLocationMode.StoredAddress) {
            if (indexForEdit < 0) {
                ((BaseDrawerActivity)getActivity()).showProgressBar();
                new AddStoredAddress(addressType, address).execute();
            } else {
                ((BaseDrawerActivity)getActivity()).showProgressBar();
                new EditStoredAddress(addresses.get(indexForEdit), address).execute();
            }
        }
    }

    @Override
    public void airportSelected(SelectLocationFragment.SelectLocationMode mode, Airport airport, ScheduledFlight flight) {
    }

    /**
     * Replaces the whole list with the server's content and redraws every row. It is the last step
     * after the initial load and after each add, edit or delete.
     */
    @Subscribe
    public void on(NetworkingEvents.StoredAddressesSuccess ev) {
        ((BaseDrawerActivity)getActivity()).hideProgressBar();

        addresses.clear();
        addresses.addAll(ev.content);

        table.getAdapter().notifyDataSetChanged();
    }

    /**
     * Add, edit and delete successes all refetch the full list rather than patching it locally, so
     * the rows mirror what the server returns and the progress bar is hidden only by the reload.
     */
    @Subscribe
    public void on(NetworkingEvents.AddStoredAddressSuccess ev) {
        new GetStoredAddresses().execute();
    }

    @Subscribe
    public void on(NetworkingEvents.EditStoredAddressSuccess ev) {
        new GetStoredAddresses().execute();
    }

    @Subscribe
    public void on(NetworkingEvents.DeleteStoredAddressSuccess ev) {
        new GetStoredAddresses().execute();
    }

    private void addAddress() {
        // Passes the current list so the picker can disable home or work when one already exists.
        selectStoredAddressTypeViewHolder.show(addresses);
    }

    /**
     * Closes the picker, then opens SelectLocationActivity in StoredAddress mode. The delegate is
     * handed over through a static weak reference on that activity rather than through the intent,
     * and that reference is how addressSelected gets called back.
     */
    private void selectAddress() {
        selectStoredAddressTypeViewHolder.hide(true);

        Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        SelectLocationActivity.delegateWeakRef = new WeakReference<>((SelectLocationFragment.Delegate)this);
        intent.putExtra("mode key", SelectLocationFragment.SelectLocationMode.StoredAddress);
        intent.putExtra("initial search key", selectAddressQuery);
        // Cleared after use so a later add starts with an empty search, even if the previous
        // launch was an edit.
        selectAddressQuery = "";
        startActivity(intent);
    }

    /**
     * Shows the Edit/Delete/Cancel dialog for the given row through the child fragment manager,
     * which lets the dialog reach this fragment via getParentFragment after recreation.
     */
    private void setupActions(int index) {
        ActionsDialogFragment fragment = new ActionsDialogFragment();
        fragment.setOuter(this);
        fragment.setIndex(index);
        fragment.show(getChildFragmentManager(), fragment.getClass().getName());
    }

    /**
     * Edit/Delete/Cancel menu for one row. It keeps only a weak link back to the list fragment;
     * after recreation that link is the parent fragment again and the index comes from the saved
     * state.
     */
    public static class ActionsDialogFragment extends DialogFragment {
        /**
         * Set by setOuter before show, or restored from getParentFragment in onCreateDialog.
         */
        private WeakReference<MyAddressesFragment> outerWeakRef;
        /**
         * Position of the row the menu acts on; saved in onSaveInstanceState.
         */
        private int index;

        public void setOuter(MyAddressesFragment outer) {
            this.outerWeakRef = new WeakReference<>(outer);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Runs only on recreation: the values set by setOuter and setIndex are gone, so the
            // outer fragment and the index are recovered here.
            if (savedInstanceState != null) {
                setOuter((MyAddressesFragment) getParentFragment());
                setIndex(savedInstanceState.getInt("index"));
            }
            // Item order matters: the click handler treats position 0 as edit and 1 as delete, and
            // any other position (cancel) only dismisses.
            String[] titles = {getString(R.string.manage_stops_edit), getString(R.string.manage_stops_delete), getString(R.string.manage_stops_cancel)};

            // Needs the outer fragment to be alive; if the weak reference was cleared, this throws.
            return new AlertDialog.Builder(outerWeakRef.get().getActivity())
                    .setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyAddressesFragment outer = outerWeakRef.get();
                            if (which == 0) {
                                // Marks the edit target so addressSelected edits instead of
                                // adding. It also prefills the search with the address name,
                                // falling back to the street and then to an empty string.
                                outer.indexForEdit = index;
                                StoredAddress address = outer.addresses.get(index);
                                if (!TextUtils.isEmpty(address.name)) {
                                    outer.selectAddressQuery = address.name;
                                } else {
                                    outer.selectAddressQuery = address.street != null ? address.street : "";
                                }
                                outer.selectAddress();
                            } else if (which == 1){
                                ((BaseDrawerActivity)getActivity()).showProgressBar();
                                // Deletes the entry at the row this dialog was shown for.
                                new DeleteStoredAddress(outer.addresses.get(index)).execute();
                            }
                            // Runs for every item, including cancel.
                            dismiss();
                        }
                    })
                    .setCancelable(true)
                    .create();
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("index", index);
        }
    }

    /**
     * Slide-up sheet for picking the type of a new address, with a dimming overlay behind it. The
     * sheet's shown position is its Y at construction, and hiding shifts it down by its own
     * height; for example, startPosition 800 and height 400 place it at 1200.
     */
    public class SelectStoredAddressTypeViewHolder {
        private float startPosition = -1;

        private View baseView;
        private View screenDimmer;
        private View homeView;
        private View workView;
        private View favouriteView;

        /**
         * Home and work can each be stored only once. These flags are recomputed on each show and
         * gate the click listeners.
         */
        private boolean homeEnabled;
        private boolean workEnabled;

        public SelectStoredAddressTypeViewHolder(View baseView, View screenDimmer) {
            this.baseView = baseView;
            this.screenDimmer = screenDimmer;

            homeView = baseView.findViewById(R.id.home_holder);
            workView = baseView.findViewById(R.id.work_holder);
            favouriteView = baseView.findViewById(R.id.favourite_holder);

            homeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeEnabled) {
                        onHomeSelected();
                    }
                }
            });

            workView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (workEnabled) {
                        onWorkSelected();
                    }
                }
            });

            // Other (favourite) is always selectable, any number of times.
            favouriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavouriteSelected();
                }
            });

            startPosition = baseView.getY();

            // Tapping the dimmed area closes the picker.
            screenDimmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide(true);
                }
            });
        }

        /**
         * Disables home if any stored entry has type "home", and work likewise. Disabled rows are
         * drawn at 40% opacity and ignore taps; for example, a list holding one home address
         * leaves only work and favourite active.
         */
        public void show(List<StoredAddress> addresses) {
            homeEnabled = true;
            for (StoredAddress address : addresses) {
                if ("home".equals(address.type)) {
                    homeEnabled = false;
                    break;
                }
            }

            workEnabled = true;
            for (StoredAddress address : addresses) {
                if ("work".equals(address.type)) {
                    workEnabled = false;
                    break;
                }
            }

            homeView.setAlpha(homeEnabled ? 1 : 0.4f);
            workView.setAlpha(workEnabled ? 1 : 0.4f);

            show(true);
        }

        /**
         * Hiding makes the dimmer non-clickable at once, but the animated path leaves it VISIBLE
         * until its 300 ms fade ends.
         */
        public void hide(boolean animated) {
            if (animated) {
                baseView.animate().y(startPosition + baseView.getHeight()).setDuration(300).start();
                screenDimmer.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        screenDimmer.setVisibility(View.INVISIBLE);
                    }
                });
                screenDimmer.setClickable(false);
            } else {
                baseView.setY(startPosition + baseView.getHeight());
                screenDimmer.setAlpha(0);
                screenDimmer.setVisibility(View.INVISIBLE);
                screenDimmer.setClickable(false);
            }
        }

        public void show(boolean animated) {
            // A visible dimmer means the picker is already open or still fading out, and then
            // nothing happens.
            if (screenDimmer.getVisibility() == View.VISIBLE) {
                return;
            }

            if (animated) {
                baseView.animate().y(startPosition).setDuration(300).start();
                screenDimmer.setAlpha(0);
                screenDimmer.setVisibility(View.VISIBLE);
                screenDimmer.animate().alpha(1).setDuration(300).start();
                screenDimmer.setClickable(true);
            } else {
                baseView.setY(startPosition);
                screenDimmer.setAlpha(1);
                screenDimmer.setVisibility(View.VISIBLE);
                screenDimmer.setClickable(true);
            }
        }
    }

    /**
     * One list row: a name label, a type label and an icon, plus a more-options button that runs
     * the callback given at bind time.
     */
    private static class MyAddressViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView typeLabel;
        private TextView nameLabel;

        private StoredAddress address;
        private Runnable onEdit;

        public MyAddressViewHolder(View baseView) {
            super(baseView);

            icon = baseView.findViewById(R.id.icon);
            typeLabel = baseView.findViewById(R.id.type);
            nameLabel = baseView.findViewById(R.id.name);

            baseView.findViewById(R.id.more_options).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null until the first bind.
                    if (onEdit != null) {
                        onEdit.run();
                    }
                }
            });
        }

        public void bind(StoredAddress address, Runnable onEdit) {
            this.address = address;
            this.onEdit = onEdit;

            // Falls back to the street when the name is empty.
            if (TextUtils.isEmpty(address.name)) {
                nameLabel.setText(address.street);
            } else {
                nameLabel.setText(address.name);
            }

            // Only "home", "work" and "other" set the type label and icon; any other type leaves
            // them as they were.
            if ("home".equals(address.type)) {
                typeLabel.setText(R.string.select_stored_address_type_home);
                icon.setImageResource(R.drawable.home);
            }

            if ("work".equals(address.type)) {
                typeLabel.setText(R.string.select_stored_address_type_work);
                icon.setImageResource(R.drawable.work);
            }

            if ("other".equals(address.type)) {
                typeLabel.setText(R.string.select_stored_address_type_favourite);
                icon.setImageResource(R.drawable.favourite);
            }
        }
    }

    /**
     * Adapter over the fragment's addresses list; the row count is the list size.
     */
    private class MyAddressesAdapter extends RecyclerView.Adapter<MyAddressViewHolder> {
        @Override
        public MyAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View baseView = getActivity().getLayoutInflater().inflate(R.layout.layout_store_address_editor_element, parent, false);
            // The inflated row is passed through CustomizerPipe before the holder looks up its
            // views.
            CustomizerPipe.customize(baseView);
            return new MyAddressViewHolder(baseView);
        }

        @Override
        public void onBindViewHolder(MyAddressViewHolder holder, final int position) {
            // The callback captures the position at bind time, stores it in indexForEdit and opens
            // the actions dialog for that row.
            holder.bind(addresses.get(position), new Runnable() {
                @Override
                public void run() {
                    indexForEdit = position;
                    setupActions(indexForEdit);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
