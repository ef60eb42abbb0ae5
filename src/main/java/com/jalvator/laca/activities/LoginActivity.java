/*
 * Signs a user in with an email and password, in one of two modes passed in the launching intent:
 * a full login screen with a register link, or a password-only screen with the last used email
 * filled in. onCreate reads the mode and an optional company, binds the views, and then lays them
 * out for the mode and the company, in that order. The keyboard's done action and the continue
 * button both lead to next(), which checks the input, shows the progress bar and starts an
 * AuthUser request. The outcome comes back through the @Subscribe handlers, which either move on
 * to loading company and profile data or hide the progress bar behind an alert.
 */
package com.jalvator.laca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvator.laca.App;
import com.jalvator.laca.R;
import com.jalvator.laca.model.Company;
import com.jalvator.laca.networking.AuthUser;
import com.jalvator.laca.networking.events.NetworkingEvents;
import com.jalvator.laca.util.SettingsUtils;
import com.jalvator.laca.util.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;

/**
 * The two extra keys below name the intent extras that onCreate reads for the mode and the
 * company.
 */
public class LoginActivity extends BaseAuthActivity {

	public enum LoginActivityMode {
		WithRegister,
		WithoutRegister
	}

	public static final String LOGIN_ACTIVITY_MODE = "login activity mode";
	public static final String COMPANY = "company info";

	private static final int RESET_PASSWORD_REQUEST_CODE = 8;

	/**
	 * Tracks whether the password is masked; it starts as true in onCreate and is flipped on each
	 * visibility tap.
	 */
	private boolean isPasswordInvisible;
	/**
	 * Each time onCreate runs, this default is overwritten with whatever the launching intent
	 * holds under LOGIN_ACTIVITY_MODE.
	 */
	private LoginActivityMode loginActivityMode = LoginActivityMode.WithRegister;
	private Company company;

	private EditText emailEditText;
	private TextView titleTextView;
	private TextView operatorLabelTextView;
	private TextView messageLabelTextView;

	private EditText passwordEditText;
	private ImageView passwordVisibilityImageView;
	private TextView registerTextView;
	private FrameLayout continueButton;
	private FrameLayout passwordVisibilityHolder;
	private FrameLayout forgotPasswordHolder;
	private RelativeLayout navigationBar;
	private ScrollView scrollView;

	private ImageView operatorImageView;
	private FrameLayout backImageView;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Both extras are read as Serializable, so the caller must put a LoginActivityMode and a
		// Company under these keys.
		if (getIntent() != null) {
			loginActivityMode = (LoginActivityMode) getIntent().getSerializableExtra(LOGIN_ACTIVITY_MODE);
			company = (Company) getIntent().getSerializableExtra(COMPANY);
		}

		// The views must be bound first, because every setup call after this one uses the fields
		// that findViews assigns.
		findViews();
		setupNavigationBar();
		setupViewForMode();
		// This runs after setupViewForMode, so when there is a company its name-based message
		// replaces the message that the mode set.
		setupCompanyViews();

		isPasswordInvisible = true;

		// In password-only mode the email is already filled in, so focus goes straight to the
		// password field.
		if (loginActivityMode == LoginActivityMode.WithoutRegister) {
			passwordEditText.requestFocus();
		}

		App.setOnDoneCallback(passwordEditText, new Runnable() {
			@Override
			public void run() {
				next();
			}
		});

		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				next();
			}
		});

		passwordVisibilityHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changePasswordVisibility();
			}
		});

		forgotPasswordHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				forgotPasswordTap();
			}
		});
	}

	private void forgotPasswordTap() {
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		// The trimmed email is passed along so the reset screen can start with it filled in.
		intent.putExtra("reset_password_email", emailEditText.getText().toString().trim());
		startActivityForResult(intent, RESET_PASSWORD_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An alert is shown only when the reset screen finishes with RESULT_OK; a cancelled or
		// failed reset shows nothing.
		if (requestCode == RESET_PASSWORD_REQUEST_CODE && resultCode == RESULT_OK) {
			App.showAlertDialog(this, "", getString(R.string.check_email_for_reset_password), getString(R.string.ok));
		}
	}

	private void changePasswordVisibility() {
		if (isPasswordInvisible) {
			passwordVisibilityImageView.setImageResource(R.drawable.ic_visibility_off_black_24dp);
			passwordEditText.setTransformationMethod(null);
		} else {
			passwordVisibilityImageView.setImageResource(R.drawable.ic_visibility_black_24dp);
			passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
		}
		// Swapping the transformation method can move the cursor, so it is put back at the end of
		// the text.
		passwordEditText.setSelection(passwordEditText.length());
		isPasswordInvisible = !isPasswordInvisible;
	}

	private void next() {
		String email = emailEditText.getText().toString().trim();
		// The password is not trimmed, so a password made only of spaces passes the empty check
		// below.
		String password = passwordEditText.getText().toString();

		// Checks run in order and stop at the first failure, so a bad email is reported before an
		// empty password.
		if (!StringUtils.isValidEmail(email)) {
			App.showAlertDialog(this, -1, R.string.enter_valid_email, R.string.ok);
			return;
		}

		if (password.length() == 0) {
			App.showAlertDialog(this, -1, R.string.enter_valid_password, R.string.ok);
			return;
		}

		// The progress bar stays up until one of the networking event handlers below hides it or
		// the flow moves on.
		showProgressBar();
		new AuthUser(email, password).execute();
	}

	public void goToRegister() {
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivity(intent);
	}

	public void findViews() {
		emailEditText = (EditText) findViewById(R.id.email);
		passwordEditText = (EditText) findViewById(R.id.email_password);
		operatorImageView = (ImageView) findViewById(R.id.logo_image_view);
		passwordVisibilityImageView = (ImageView) findViewById(R.id.visibility_icon);
		titleTextView = (TextView) findViewById(R.id.title);
		operatorLabelTextView = (TextView) findViewById(R.id.label);
		messageLabelTextView = (TextView) findViewById(R.id.message_label);
		registerTextView = (TextView) findViewById(R.id.register);
		continueButton = (FrameLayout) findViewById(R.id.continue_button);
		backImageView = (FrameLayout) findViewById(R.id.back_image);
		passwordVisibilityHolder = (FrameLayout) findViewById(R.id.visibility_icon_holder);
		forgotPasswordHolder = (FrameLayout) findViewById(R.id.forgot_password_holder);
		navigationBar = (RelativeLayout) findViewById(R.id.navigation_view);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
	}

	private void setupNavigationBar() {
		navigationBar.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	// ---------------------
	// Networking NOTIFICATION HANDLING
	// ---------------------
	@Subscribe
	public void on(NetworkingEvents.AuthSuccess event) {
		// A successful sign-in does not hide the progress bar here; the flow continues straight
		// into loading company and profile data.
		getCompanyAndProfileData();
	}

	/**
	 * A general API failure shows the event's own message text, while an auth failure below shows
	 * a fixed incorrect-credentials message.
	 */
	@Subscribe
	public void on(NetworkingEvents.ApiFailure event) {
		if (event != null) {
			App.showAlertDialog(this, -1, event.content, R.string.ok);
			hideProgressBar();
		}
	}

	@Subscribe
	public void on(NetworkingEvents.AuthFailure event) {
		if (event != null) {
			App.showAlertDialog(this, -1, R.string.incorrect_email_or_password, R.string.ok);
			hideProgressBar();
		}
	}

	private void setupViewForMode() {
		if (loginActivityMode == LoginActivityMode.WithRegister) {
			titleTextView.setText(getString(R.string.login));
			messageLabelTextView.setText(R.string.enter_email_and_password);
			registerTextView.setVisibility(View.VISIBLE);
			registerTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goToRegister();
				}
			});
		} else {
			titleTextView.setText(R.string.enter_password);
			messageLabelTextView.setText(R.string.enter_your_password_to_start_using_the_app);
			// In password-only mode the email field is filled from the stored last username, so
			// next() validates that stored value.
			emailEditText.setText(SettingsUtils.getLastUsername());
			registerTextView.setVisibility(View.GONE);
		}
	}

	private void setupCompanyViews() {
		if (company != null) {

			// An empty or null logo URL falls back to the bundled logo; a URL that fails to load
			// falls back to it as well, through Picasso's error callback.
			if (TextUtils.isEmpty(company.logoImageUrl)) {
				operatorImageView.setImageResource(R.drawable.company_logo);
			} else {
				Picasso.get().load(company.logoImageUrl).into(operatorImageView, new Callback() {

					@Override
					public void onSuccess() {
						// nothing
					}

					@Override
					public void onError(Exception ex) {
						operatorImageView.setImageResource(R.drawable.company_logo);
					}
				});
			}

			operatorLabelTextView.setText(company.name);
			// The message string takes the company name as a format argument and replaces the
			// mode's message set earlier.
			messageLabelTextView.setText(getString(R.string.enter_your_password_to_start_using_the_app, company.name));
		}
	}
}
