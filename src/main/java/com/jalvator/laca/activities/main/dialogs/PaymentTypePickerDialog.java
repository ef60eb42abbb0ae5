/*
 * Shows a picker listing an optional direct-bill row followed by the user's saved credit cards,
 * marks the current selection with a checkmark, and reports a tap to the Delegate before
 * dismissing. Callers push data in through setPaymentTypes and setCreditCards. These calls are
 * queued until onViewCreated has built the list, then replayed in the order they were made. A long
 * press on a card row asks for confirmation, starts a DeleteCreditCard request and covers the
 * screen with a progress overlay. The DeleteCreditCardSuccess event, delivered only while the
 * fragment is resumed, hides the overlay, removes the card from the shared creditCards list and
 * refreshes the rows.
 */
package com.jalvator.laca.activities.main.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.BaseDrawerActivity;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.networking.DeleteCreditCard;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.ImageUtil;
import com.jalvator.laca.views.NoTitleDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class PaymentTypePickerDialog extends NoTitleDialogFragment {

    @App.IBAction
    public void closePicker() {}
    
    /**
     * Receives the picked payment type id and card id, and the request to add a card. Both are
     * called without a null check, so a delegate must be set before the user can tap.
     */
    public interface Delegate {
        void paymentTypeSelected(int paymentTypeId, int creditCardId);
        void addCreditCard();
    }

    /**
     * Sent as the card id for the direct-bill row, and as both ids when the selected card has just
     * been deleted.
     */
    public static final int NOT_A_CREDIT_CARD_ID = -1;

    /**
     * Read by onBindViewHolder to place the checkmark; changing the selection later does not
     * refresh rows that are already bound.
     */
    public void setSelectedPaymentTypeId(int selectedPaymentTypeId) { this.selectedPaymentTypeId = selectedPaymentTypeId; }
    public void setSelectedCreditCardId(int selectedCreditCardId) { this.selectedCreditCardId = selectedCreditCardId; }
    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    private int selectedPaymentTypeId;
    private int selectedCreditCardId;
    private Delegate delegate;

    private RecyclerView table;
    private PaymentTypeAdapter recyclerViewAdapter;

    /**
     * Shared by the adapter and the delete handler. While it is null, getItemCount counts only the
     * direct-bill row.
     */
    private List<CreditCard> creditCards;

    /**
     * Picked by code out of the list given to setPaymentTypes. directBillType decides whether row
     * 0 is a bill row, and creditCardType supplies the type id sent for card rows.
     */
    private PaymentType directBillType;
    private PaymentType creditCardType;

    private View addCreditCardButton;
    private View progressBarView;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_payment_type_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        table = (RecyclerView)view.findViewById(R.id.table);

        addCreditCardButton = view.findViewById(R.id.add_credit_card_button);
        addCreditCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { addCreditCard(); }
        });

        initRecyclerView();

        // Raised before the replay so each queued setter runs its real body instead of queuing
        // itself again; the adapter must already exist because every replayed setter notifies it.
        inited = true;
        executePendingOps();

        CustomizerPipe.customize(this);
    }

    private boolean inited = false;
    private ArrayList<Runnable> pendingOps = new ArrayList<>();

    /**
     * Runs queued setters in call order, then empties the queue so none runs twice.
     */
    private void executePendingOps() {
        for (Runnable op : pendingOps) {
            op.run();
        }
        pendingOps.clear();
    }

    private void initRecyclerView() {
        recyclerViewAdapter = new PaymentTypeAdapter();
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        table.setAdapter(recyclerViewAdapter);
    }

    /**
     * Looks for the entries whose code is "BILL" and "CC". If several share a code the last one
     * wins, and a code absent from this call leaves the earlier value in place.
     */
    public void setPaymentTypes(final ArrayList<PaymentType> paymentTypes) {
        if (!inited) {
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setPaymentTypes(paymentTypes);
                }
            });
            return;
        }

        for (PaymentType pt : paymentTypes) {
            if (pt.code.equals("BILL")) {
                directBillType = pt;
            }
            if (pt.code.equals("CC")) {
                creditCardType = pt;
            }
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout when no card type is
        // offered.
        addCreditCardButton.setVisibility(creditCardType != null ? View.VISIBLE : View.INVISIBLE);
        recyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * Keeps the caller's list reference, so the removal done in the delete handler also shows in
     * the caller's list.
     */
    public void setCreditCards(final List<CreditCard> creditCards) {
        if (!inited) {
            pendingOps.add(new Runnable() {
                @Override
                public void run() {
                    setCreditCards(creditCards);
                }
            });
            return;
        }

        this.creditCards = creditCards;
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * On yes, starts the network delete and shows the overlay; the list itself is only changed
     * once the success event arrives. Returning true marks the long press as consumed.
     */
    public boolean onLongPressed(final CreditCard cc) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.delete_credit_card_dialog_text);
        builder.setPositiveButton(R.string.delete_credit_card_dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new DeleteCreditCard(cc.id).execute();
                showProgressBar();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.delete_credit_card_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        App.showCustomizedAlertDialog(getActivity(), builder.create());

        return true;
    }

    @LayoutRes
    protected int getProgressBarLayout() { return R.layout.layout_progress_bar; }

    /**
     * Inflates the overlay once and adds it to the activity's content at full size; later calls
     * only show it again. Making it clickable lets it absorb touches meant for the views beneath.
     */
    public void showProgressBar() {
        if (progressBarView == null) {
            progressBarView = LayoutInflater.from(getActivity()).inflate(getProgressBarLayout(), null);
            getActivity().addContentView(progressBarView, createProgressBarWindowLayoutParams());
        }

        BaseDrawerActivity.showView(progressBarView);
        progressBarView.setClickable(true);
    }

    protected FrameLayout.LayoutParams createProgressBarWindowLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Once the hide animation ends, the overlay becomes GONE and unclickable so touches reach the
     * screen again.
     */
    public void hideProgressBar() {
        if (progressBarView == null) return;
        
        BaseDrawerActivity.hideView(progressBarView, new App.AnimationEndCallback() {
            @Override
            public void run() {
                progressBarView.setVisibility(View.GONE);
                progressBarView.setClickable(false);
            }
        });
    }

    @App.IBAction
    public void addCreditCard() {
        delegate.addCreditCard();
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        EventBus.unregister(this);
    }

    /**
     * Removes the first card whose id equals event.content, e.g. deleting 7 from cards 3, 7, 9
     * leaves 3, 9. If that card was selected, the delegate gets the sentinel as both ids. The
     * overlay is hidden even when the list is still null.
     */
    @Subscribe
    public void on(NetworkingEvents.DeleteCreditCardSuccess event) {
        hideProgressBar();
        if (creditCards == null) return;
        for (int i = 0; i < creditCards.size(); ++i) {
            if (creditCards.get(i).id == event.content) {
                creditCards.remove(i);
                break;
            }
        }

        if (selectedCreditCardId == event.content) {
            delegate.paymentTypeSelected(NOT_A_CREDIT_CARD_ID, NOT_A_CREDIT_CARD_ID);
        }

        setCreditCards(creditCards);
    }

    public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolderImpl> {

        /**
         * Holds either a paymentType or a creditCard, never both, which the click handlers use to
         * tell a bill row from a card row.
         */
        public class ViewHolderImpl extends RecyclerView.ViewHolder {

            public ImageView creditCardImage;
            public TextView titleLabel;
            public TextView expDateLabel;
            public View checkmark;
            public View underline;

            public PaymentType paymentType;

            public CreditCard creditCard;

            public ViewHolderImpl(View itemView) {
                super(itemView);

                creditCardImage = (ImageView)itemView.findViewById(R.id.credit_card_image);
                titleLabel = (TextView)itemView.findViewById(R.id.title_label);
                expDateLabel = (TextView)itemView.findViewById(R.id.subtitle_label);
                checkmark = itemView.findViewById(R.id.checkmark);
                underline = itemView.findViewById(R.id.underline);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A card row sends creditCardType's id, so it relies on setPaymentTypes
                        // having found a "CC" entry.
                        if (paymentType != null) {
                            delegate.paymentTypeSelected(directBillType.id, NOT_A_CREDIT_CARD_ID);
                        } else {
                            delegate.paymentTypeSelected(creditCardType.id, creditCard.id);
                        }

                        dismiss();
                    }
                });

                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only card rows react; on the bill row false leaves the long press
                        // unconsumed.
                        return creditCard != null && onLongPressed(creditCard);
                    }
                });
            }

            /**
             * Rows are recycled, so each setter clears what the other one set: here the card and
             * the subtitle, with the generic card image.
             */
            public void setPaymentType(PaymentType paymentType) {
                this.paymentType = paymentType;
                this.creditCard = null;
                expDateLabel.setText("");
                titleLabel.setText(paymentType.name);
                expDateLabel.setVisibility(View.GONE);
                creditCardImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.generic_card));
            }

            public void showUnderline(boolean showUnderline) {
                underline.setVisibility(showUnderline ? View.VISIBLE : View.INVISIBLE);
            }

            public void setCreditCard(CreditCard creditCard) {
                this.creditCard = creditCard;
                this.paymentType = null;

                titleLabel.setText(creditCard.lastDigits);

                // Expects expiresAt to begin with year and month joined by '-'. For example,
                // "YYYY-MM" becomes "MM/YY": the month part, a slash and the last two characters
                // of the year part.
                String[] expDate = creditCard.expiresAt.split("-");
                String expDateStr = expDate[1] + "/" + expDate[0].subSequence(expDate[0].length() - 2, expDate[0].length());

                expDateLabel.setText(expDateStr);
                expDateLabel.setVisibility(View.VISIBLE);

                creditCardImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), ImageUtil.getDrawableIdFromCreditCardType(creditCard.type)));
            }

            public void setChecked(boolean checked) {
                checkmark.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }
        }

        @Override
        public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.layout_credit_card_in_dialog, parent, false);
            return new ViewHolderImpl(row);
        }

        /**
         * With a bill row, position p shows card p-1 and the last row is p == size; for 3 cards
         * the rows are 0 to 3 and row 3 has no underline. Without a bill row, position p shows
         * card p and the last row is size-1.
         */
        @Override
        public void onBindViewHolder(ViewHolderImpl holder, int position) {
            boolean needUnderline = true;

            if (directBillType != null) {
                if (position == 0) {
                    holder.setPaymentType(directBillType);
                    holder.setChecked(selectedPaymentTypeId == directBillType.id);
                } else {
                    holder.setCreditCard(creditCards.get(position - 1));
                    holder.setChecked(selectedCreditCardId == creditCards.get(position - 1).id);
                    needUnderline = position != creditCards.size();
                }
            } else {
                holder.setCreditCard(creditCards.get(position));
                holder.setChecked(selectedCreditCardId == creditCards.get(position).id);
                needUnderline = position != creditCards.size() - 1;
            }

            holder.showUnderline(needUnderline);
        }

        /**
         * Cards plus one for the bill row, e.g. 2 cards with direct bill gives 3 rows.
         */
        @Override
        public int getItemCount() {
            int res = 0;
            if (creditCards != null) {
                res = creditCards.size();
            }

            if (directBillType != null) {
                res++;
            }

            return res;
        }
    }

}
