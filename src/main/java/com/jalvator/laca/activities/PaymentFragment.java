/*
 * Shows the user's payment options as one list: a direct-bill row when the server offers that
 * type, followed by the saved credit cards, with checkmarks on the profile's default choices.
 * Payment types and cards are fetched again on every resume and arrive as EventBus events between
 * onResume and onPause. A toggle button turns on a delete mode in which tapping a card asks to
 * delete it; outside that mode a long press does the same. Every change to the card list goes
 * through setCreditCards, which refreshes the list and shows or hides the toggle.
 */
package com.jalvator.laca.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.activities.interfaces.TogglesDrawer;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.PaymentType;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.DeleteCreditCard;
import com.jalvator.laca.networking.GetCreditCards;
import com.jalvator.laca.networking.GetPaymentTypes;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class PaymentFragment extends Fragment
{
    /**
     * This is created in initRecyclerView during onViewCreated, before onResume sends the requests
     * whose replies refresh it.
     */
    private PaymentTypeAdapter recyclerViewAdapter;
    private RecyclerView table;
    /**
     * The button that toggles delete mode. Its label switches between the remove and done strings.
     */
    private View remove;
    private TextView removeText;

    private List<CreditCard> creditCards = new ArrayList<>();
    /**
     * Both fields stay null until a payment types reply arrives. A non-null directBillType adds a
     * leading row to the list.
     */
    private PaymentType creditCardType;
    private PaymentType directBillType;
    /**
     * Copied from the profile's defaults each time the view is built. They only control the
     * checkmarks shown in each row.
     */
    private int selectedPaymentTypeId;
    private int selectedCreditCardId;
    /**
     * While this is true, every card row shows its delete control and a plain tap asks to delete
     * the card.
     */
    private boolean deleteCardMode = false;

    /**
     * The request code that onActivityResult matches to recognise the add-card result.
     */
    private static final int ADD_CREDIT_CARD_REQUEST_CODE = 9;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        table = (RecyclerView) view.findViewById(R.id.table);

        view.findViewById(R.id.side_menu_toggle).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if(getActivity() instanceof TogglesDrawer)
                    ((TogglesDrawer)getActivity()).toggleDrawer();
            }
        });

        view.findViewById(R.id.add_credit_card_button).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                onAddCreditCard();
            }
        });

        selectedPaymentTypeId = Data.profile.defaultPaymentTypeId;
        selectedCreditCardId = Data.profile.defaultCreditCardId;

        remove = view.findViewById(R.id.action_button);
        removeText = (TextView) remove.findViewById(R.id.action_button_text);
        remove.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                onRemoveClicked();
            }
        });

        initRecyclerView();
    }

    private void onRemoveClicked()
    {
        // Flips the mode and relabels the button: it reads done while delete mode is on and remove
        // while it is off. The full refresh makes every bound row switch its delete control.
        deleteCardMode = !deleteCardMode;

        String title;
        if(deleteCardMode)
        {
            title = getString(R.string.payment_method_done);
        }
        else
        {
            title = getString(R.string.payment_method_remove);
        }
        removeText.setText(title);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView()
    {
        recyclerViewAdapter = new PaymentTypeAdapter();
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        table.setAdapter(recyclerViewAdapter);
    }

    private void onAddCreditCard()
    {
        startActivityForResult(new Intent(getActivity(), AddCreditCardActivity.class), ADD_CREDIT_CARD_REQUEST_CODE);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used, so a cancelled add-card screen
        // leaves the list alone.
        if(resultCode == Activity.RESULT_OK && data != null)
        {
            switch(requestCode)
            {
            case ADD_CREDIT_CARD_REQUEST_CODE:
                // The new card is taken from the intent extra and added to the local list, with no
                // refetch.
                CreditCard cc = (CreditCard) data.getSerializableExtra("credit card");
                creditCards.add(cc);
                setCreditCards(creditCards);
                break;
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Both lists are fetched again on each resume, and their replies may arrive in either
        // order. Until the types arrive, the adapter simply has no direct-bill row.
        EventBus.register(this);
        new GetPaymentTypes().execute();
        new GetCreditCards().execute();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.unregister(this);
    }

    @Subscribe
    public void on(NetworkingEvents.PaymentTypesSuccess event)
    {
        setPaymentTypes(event.content);
    }

    @Subscribe
    public void on(NetworkingEvents.CreditCardsSuccess event)
    {
        // The contents are replaced in place because the adapter reads this same list object.
        creditCards.clear();
        creditCards.addAll(event.content);
        setCreditCards(creditCards);
    }

    @Subscribe
    public void on(NetworkingEvents.DeleteCreditCardSuccess event)
    {
        ((BaseDrawerActivity)getActivity()).hideProgressBar();

        // Only the first card whose id matches the deleted id is removed. If no card matches, the
        // list stays the same but is still refreshed.
        for(int i = 0; i < creditCards.size(); i++)
        {
            if(creditCards.get(i).id == event.content)
            {
                creditCards.remove(i);
                break;
            }
        }

        setCreditCards(creditCards);
    }

    @Subscribe
    public void on(NetworkingEvents.ApiFailure event)
    {
        ((BaseDrawerActivity)getActivity()).hideProgressBar();
        // An API failure also clears the progress bar left by a pending delete before it shows the
        // message.
        App.showAlertDialog(getActivity(), -1, event.content, R.string.ok);
    }

    /**
     * The adapter always reads the creditCards field, and this parameter is used only for the
     * emptiness check. Every caller here passes that same field.
     */
    public void setCreditCards(List<CreditCard> cards)
    {
        recyclerViewAdapter.notifyDataSetChanged();

        // When cards exist, the toggle is shown and can be clicked. When there are none, delete
        // mode is switched off and its label reset, so the mode cannot stay on with nothing to
        // delete; the toggle is also hidden and made unclickable.
        if(cards.size() > 0)
        {
            BaseDrawerActivity.showView(remove);
            remove.setClickable(true);
        }
        else
        {
            {
                deleteCardMode = false;
                removeText.setText(R.string.payment_method_remove);
                BaseDrawerActivity.hideView(remove);
                remove.setClickable(false);
            }
        }
    }

    public void setPaymentTypes(ArrayList<PaymentType> paymentTypes)
    {
        // find the credit card and direct bill types by their codes
        for(PaymentType paymentType : paymentTypes)
        {
            // If several types share a code, the last one in the list is kept.
            if(paymentType.code.equals("BILL"))
                directBillType = paymentType;
            if(paymentType.code.equals("CC"))
                creditCardType = paymentType;
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * A tap on a card acts only in delete mode.
     */
    public void clickedOn(CreditCard card, int cardId)
    {
        if(deleteCardMode)
        {
            showDeleteCardDialog(card);
        }
    }

    /**
     * Outside delete mode, a long press opens the delete dialog and returns true so the press is
     * consumed. In delete mode it returns false, because a plain tap already asks to delete.
     */
    public boolean longClickedOn(CreditCard card, int cardId)
    {
        if(!deleteCardMode)
        {
            showDeleteCardDialog(card);
        }

        return !deleteCardMode;
    }

    @SuppressWarnings("ConstantConditions") private void showDeleteCardDialog(final CreditCard cc)
    {
        // A card is deleted only after confirmation. Yes sends the request and shows the progress
        // bar until a DeleteCreditCardSuccess or ApiFailure event hides it; no just closes the
        // dialog.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setMessage(R.string.delete_credit_card_dialog_text);
        b.setPositiveButton(R.string.delete_credit_card_dialog_yes, new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                new DeleteCreditCard(cc.id).execute();
                ((BaseDrawerActivity)getActivity()).showProgressBar();
                dialog.dismiss();
            }
        });
        b.setNegativeButton(R.string.delete_credit_card_dialog_no, new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        App.showCustomizedAlertDialog(getActivity(), b.create());
    }

    public void clickedOn(PaymentType type, int paymentId)
    {

    }

    /**
     * A single holder type serves both kinds of row. Because a recycled holder can switch between
     * a payment type and a card, each setter clears the other field.
     */
    public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolderImpl>
    {
        public class ViewHolderImpl extends RecyclerView.ViewHolder
        {
            public ImageView creditCardImage;
            public TextView titleLabel;
            public TextView expDateLabel;
            public View checkmark;
            public View underline;
            public View delete;
            public CreditCard creditCard;
            public PaymentType paymentType;

            public ViewHolderImpl(View itemView)
            {
                super(itemView);
                creditCardImage = (ImageView) itemView.findViewById(R.id.credit_card_image);
                titleLabel = (TextView) itemView.findViewById(R.id.title_label);
                expDateLabel = (TextView) itemView.findViewById(R.id.subtitle_label);
                checkmark = itemView.findViewById(R.id.checkmark);
                underline = itemView.findViewById(R.id.underline);
                delete = itemView.findViewById(R.id.delete_card);

                itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        // A payment-type row reports -1 as its id, and a card row reports its
                        // card's id.
                        if(paymentType != null)
                            clickedOn(paymentType, -1);
                        else
                            clickedOn(creditCard, creditCard.id);
                    }
                });

                itemView.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override public boolean onLongClick(View v)
                    {
                        // Only card rows react to long presses. Payment-type rows return false so
                        // the press is not consumed.
                        if(creditCard != null)
                            return longClickedOn(creditCard, creditCard.id);
                        return false;
                    }
                });
            }

            public void setPaymentType(PaymentType pt)
            {
                paymentType = pt;
                creditCard = null;

                // These tags choose the style that CustomizerPipe applies. They are set again on
                // each bind because a recycled row may still carry the error tag from an expired
                // card.
                titleLabel.setTag(R.id.customization_class, "label");
                expDateLabel.setTag(R.id.customization_class, "label");

                expDateLabel.setText("");
                titleLabel.setText(pt.name);
                expDateLabel.setVisibility(View.GONE);
                creditCardImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.generic_card));
                CustomizerPipe.customize(itemView);
            }

            public void showUnderline(boolean show)
            {
                underline.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }

            public void setCreditCard(CreditCard cc)
            {
                creditCard = cc;
                paymentType = null;

                titleLabel.setTag(R.id.customization_class, "label");
                expDateLabel.setTag(R.id.customization_class, "label");

                titleLabel.setText(cc.lastDigits);
                // The expiry string is split on dashes with the year first and the month second.
                // The label shows the month, a slash and the last two digits of the year.
                String[] expDate = cc.expiresAt.split("-");
                String expDateStr = expDate[1] + "/" +
                               expDate[0].subSequence(expDate[0].length() - 2, expDate[0].length());
                expDateLabel.setText(expDateStr);
                expDateLabel.setVisibility(View.VISIBLE);
                creditCardImage.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                                                                           ImageUtil.getDrawableIdFromCreditCardType(cc.type)));

                // If a card's expiry date is not in the future, both labels get the error style.
                if(!DateUtil.isExpirationDateInFuture(cc.expiresAt))
                {
                    titleLabel.setTag(R.id.customization_class, "labelError");
                    expDateLabel.setTag(R.id.customization_class, "labelError");
                }

                CustomizerPipe.customize(itemView);
            }

            /**
             * Animated changes use the base activity's show and hide helpers. Unanimated changes
             * first cancel any animation still running on the view, so that animation cannot
             * override the visibility set during binding.
             */
            public void showDelete(boolean show, boolean animated)
            {
                // Showing the delete control hides the checkmark, so the control takes its place.
                if(show)
                {
                    if(animated)
                    {
                        BaseDrawerActivity.hideView(checkmark);
                        BaseDrawerActivity.showView(delete);
                    }
                    else
                    {
                        Animation animation = checkmark.getAnimation();
                        if(animation != null)
                            animation.cancel();
                        checkmark.setVisibility(View.INVISIBLE);

                        animation = delete.getAnimation();
                        if(animation != null)
                            animation.cancel();
                        delete.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // Hiding the delete control leaves the checkmark alone; setChecked sets it
                    // separately.
                    if(animated)
                        BaseDrawerActivity.hideView(delete);
                    else
                    {
                        Animation animation = delete.getAnimation();
                        if(animation != null)
                            animation.cancel();
                        delete.setVisibility(View.INVISIBLE);
                    }
                }
            }

            public void setChecked(boolean checked)
            {
                checkmark.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }
        }


        @Override public ViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_credit_card, parent, false);
            return new ViewHolderImpl(v);
        }

        @Override public void onBindViewHolder(ViewHolderImpl holder, int position)
        {
            // With a direct-bill type, row 0 is that type and card i is at row i+1; without one,
            // card i is at row i. The last card row has no underline: 3 cards plus direct bill
            // give rows 0–3, and row 3 has no underline.
            boolean showUnderline = true;
            if(directBillType != null)
            {
                if(position == 0)
                {
                    holder.setPaymentType(directBillType);
                    // The direct-bill row never shows the delete control, even in delete mode.
                    holder.showDelete(false, false);
                    holder.setChecked(selectedPaymentTypeId == directBillType.id);
                }
                else
                {
                    CreditCard creditCard = creditCards.get(position - 1);
                    holder.setCreditCard(creditCard);
                    holder.setChecked(selectedCreditCardId == creditCard.id);
                    holder.showDelete(deleteCardMode, false);
                    showUnderline = (position - 1 != creditCards.size() - 1);
                }
            }
            else
            {
                holder.setCreditCard(creditCards.get(position));
                holder.setChecked(selectedCreditCardId == creditCards.get(position).id);
                holder.showDelete(deleteCardMode, false);
                showUnderline = (position != creditCards.size() - 1);
            }

            holder.showUnderline(showUnderline);
        }

        @Override public int getItemCount()
        {
            // When a direct-bill row exists, the count is the number of cards plus one, so 3 cards
            // give 4 rows.
            int creditCardCount = creditCards != null ? creditCards.size() : 0;
            return directBillType != null ? creditCardCount + 1 : creditCardCount;
        }
    }

}
