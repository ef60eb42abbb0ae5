/*
 * Collects and validates a new payment card, sends it to the server, and hands the created card
 * back to whichever activity opened this one. onSave checks the fields in order, stops at the
 * first failure with an alert, then shows the progress overlay and runs AddCreditCard. Results
 * come back as event-bus events: a success event returns the card and closes the screen, and an
 * ApiFailure shows the server message. The terms link follows the same pattern through
 * GetDefaultRentalAgreement and opens the text in WebViewActivity. Whether billing address fields
 * are shown and checked depends on Data.systemPreferences.ores.
 */
package com.jalvator.laca.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;
import com.jalvator.laca.model.CreditCard;
import com.jalvator.laca.model.locator.Data;
import com.jalvator.laca.networking.AddCreditCard;
import com.jalvator.laca.networking.GetDefaultRentalAgreement;
import com.jalvator.laca.networking.events.EventBus;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.CreditCardFormatter;
import com.jalvator.laca.util.DateUtil;
import com.jalvator.laca.util.ExpirationDateFormatter;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class AddCreditCardActivity extends BaseDrawerActivity {

    /**
     * Intent extra key under which onCreditCardAdded places the created CreditCard in the
     * RESULT_OK data.
     */
    public static final String CREDIT_CARD_VALUE = "credit card";

    private TextView name;
    private TextView number;
    private TextView expirationDate;
    private TextView cvv;
    private TextView address1;
    private TextView address2;
    private TextView city;
    private TextView zipCode;
    private TextView state;

    private TextView termsAndConditions;

    /**
     * These instances both reformat text as it is typed and supply the separators that onSave and
     * parseExpirationDate strip or split on, so they must be the same objects attached to the
     * fields.
     */
    private CreditCardFormatter creditCardFormatter = new CreditCardFormatter();
    private ExpirationDateFormatter expirationDateFormatter = new ExpirationDateFormatter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);

        name = (TextView) findViewById(R.id.name);
        number = (TextView) findViewById(R.id.number);
        expirationDate = (TextView) findViewById(R.id.expiration_date);
        cvv = (TextView) findViewById(R.id.cvv);
        termsAndConditions = (TextView) findViewById(R.id.terms_and_conditions);
        address1 = (TextView) findViewById(R.id.address_1);
        address2 = (TextView) findViewById(R.id.address_2);
        city = (TextView) findViewById(R.id.city);
        zipCode = (TextView) findViewById(R.id.zipcode);
        state = (TextView) findViewById(R.id.state);

        // Set up credit card number and expiration date formatters
        number.addTextChangedListener(creditCardFormatter);
        expirationDate.addTextChangedListener(expirationDateFormatter);

        setupTermsAndConditionTextView();

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // When ores is null the address block stays visible but onSave does not require any of its
        // fields.
        if (Data.systemPreferences.ores != null) {
            if (!Data.systemPreferences.ores.billingAddressRequired) {
                findViewById(R.id.billing_address).setVisibility(View.GONE);

                address1.setVisibility(View.GONE);
                address2.setVisibility(View.GONE);
                city.setVisibility(View.GONE);
                zipCode.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                // With the address fields gone, CVV is the last visible input, so the keyboard
                // shows Done instead of moving to a hidden field.
                cvv.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
        }

        findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave();
            }
        });

        CustomizerPipe.customize(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means network results that arrive while this screen is
        // paused are not delivered to these handlers.
        EventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    private void setupTermsAndConditionTextView() {
        String termsAndconditionsString = getString(R.string.add_credit_card_terms_themed);
        // The leading space keeps the themed text apart from any text the view already holds,
        // because append adds to the end of it; the span colours the whole appended string, space
        // included.
        SpannableStringBuilder str = new SpannableStringBuilder(" " + termsAndconditionsString);
        str.setSpan(new ForegroundColorSpan(Data.uiPreferences.getThemeColor()), 0, str.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        termsAndConditions.append(str);

        // Set termsAndConditions listener to show terms & conditions
        termsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsAndConditions();
            }
        });
    }

    private void onSave() {
        App.hideSoftKeyboard(this);

        // Validation runs top to bottom and returns at the first failure, so the user sees one
        // alert at a time and nothing is sent until every check passes.
        if (name.getText().length() == 0) {
            showAlert(getString(R.string.add_credit_card_please_enter_name));
            return;
        }

        // Separators inserted by the formatter are removed before counting, so a 16-digit number
        // typed in groups still counts as 16, and anything under 13 digits is rejected.
        String numberString = number.getText().toString().replace(creditCardFormatter.getSeparator(), "");
        if (numberString.length() < 13) {
            showAlert(getString(R.string.add_credit_card_please_enter_valid_number));
            return;
        }

        Date expDate = parseExpirationDate();
        if (expDate == null) {
            showAlert(getString(R.string.add_credit_card_please_enter_exp_date));
            return;
        }

        if (!DateUtil.isExpirationDateInFuture(expDate)) {
            showAlert(getString(R.string.add_credit_card_exp_date_must_be_in_future));
            return;
        }

        // Only the length is checked here, with 3 as the minimum; the content is not checked.
        if (cvv.getText().length() < 3) {
            showAlert(getString(R.string.add_credit_card_please_enter_valid_cvv_code));
            return;
        }

        if (Data.systemPreferences.ores != null) {
            if (Data.systemPreferences.ores.billingAddressRequired) {
                if (address1.getText().length() == 0) {
                    showAlert(getString(R.string.add_credit_card_please_enter_street));
                    return;
                }

                if (city.getText().length() == 0) {
                    showAlert(getString(R.string.add_credit_card_please_enter_city));
                    return;
                }

                if (zipCode.getText().length() == 0) {
                    showAlert(getString(R.string.add_credit_card_please_enter_zipcode));
                    return;
                }

                if (state.getText().length() == 0) {
                    showAlert(getString(R.string.add_credit_card_please_enter_state));
                    return;
                }
            }
        }

        // The overlay stays up until AddCreditCardSuccess or ApiFailure hides it. Address fields
        // are always passed, even when hidden, so they may be empty strings.
        showProgressBar();
        new AddCreditCard(
                name.getText().toString(),
                numberString,
                expDate,
                cvv.getText().toString(),
                address1.getText().toString(),
                address2.getText().toString(),
                city.getText().toString(),
                zipCode.getText().toString(),
                state.getText().toString()
        ).execute();
    }

    /**
     * Returns null for any text that does not split into exactly two numeric parts with a month
     * from 1 to 12; onSave treats null as a missing date.
     */
    private Date parseExpirationDate() {
        String[] parts = expirationDate
                .getText().toString()
                .split(expirationDateFormatter.getSeparator());

        if (parts.length != 2) {
            return null;
        }

        int month;
        int year;
        try {
            month = Integer.parseInt(parts[0]);
            year = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }

        if (month < 1 || month > 12) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        // The year part is taken as an offset from 2000, and the date is set to the last second of
        // the first day of the month; for example, parts 08 and 27 give 1 August 2027 at 23:59:59.
        // Calendar months are zero-based, hence month - 1.
        calendar.set(2000 + year, month - 1, 1, 23, 59, 59);
        return calendar.getTime();
    }

    private void showAlert(String content) {
        App.showAlertDialog(this, -1, content, R.string.ok);
    }

    @App.IBAction
    public void showTermsAndConditions() {
        showProgressBar();
        new GetDefaultRentalAgreement().execute();
    }

    @Subscribe
    public void on(NetworkingEvents.DefaultRentalAgreementSuccess event) {
        hideProgressBar();
        startActivity(WebViewActivity.prepareIntentWithContent(this,
                R.string.support_terms_conditions,
                event.content));
    }

    /**
     * This one handler covers failures from both the rental agreement request and the add card
     * request, since both report through ApiFailure.
     */
    @Subscribe
    public void on(NetworkingEvents.ApiFailure event) {
        hideProgressBar();
        App.showAlertDialog(this, -1, event.content, R.string.ok);
    }

    @Subscribe
    public void on(NetworkingEvents.AddCreditCardSuccess event) {
        hideProgressBar();
        onCreditCardAdded(event.content);
    }

    private void onCreditCardAdded(CreditCard creditCard) {
        Intent data = new Intent();
        data.putExtra(CREDIT_CARD_VALUE, creditCard);
        // The result has to be set before finish so that the calling activity receives RESULT_OK
        // together with the card.
        setResult(Activity.RESULT_OK, data);
        finish();
        App.showToast(getString(R.string.add_credit_card_successful_toast));
    }

    /**
     * This screen has no drawer, so returning null makes the inherited drawer methods do nothing.
     */
    @Override
    protected View findDrawer() {
        return null;
    }

    @Override
    protected DrawerLayout findDrawerLayout() {
        return null;
    }
}
