/*
 * Checks Google Play services and resolves a Firebase Dynamic Link into a company alias.
 * DeepLinkHandler waits for two independent signals and acts only once both have arrived, in
 * either order. One is the link lookup started by handleIntent; the other is a version check
 * reported through versionCheckDone. Once both are in, it calls onCompanyAliasReady with the alias
 * taken from the link, or onFailure when there is no link or no alias. handleIntent is what sets
 * both listeners, so it must run for either outcome to reach the caller.
 */
package com.jalvator.laca.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DynamicLinkUtils {

	/**
	 * Shows the platform's resolution dialog when the user can fix the problem, and runs runnable
	 * if that dialog is cancelled. The return value is true only when services are available,
	 * whatever happens with the dialog.
	 */
	public static boolean checkGooglePlayServices(final Activity act, int id, final Runnable runnable) {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(act);
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(act, result, id, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (runnable != null) {
							runnable.run();
						}
					}
				}).show();
			}
		}
		if (result != ConnectionResult.SUCCESS) {
			// The play services were NOT a success
			return false;
		}
		else {
			return true;
		}
	}

	public static class DeepLinkHandler {
		public interface CompanyAliasReadyListener {
			void onCompanyAliasReady(String alias);
		}

		private CompanyAliasReadyListener onCompanyAliasReady;
		private Runnable onFailure;
		private String deepLink;
		private boolean waitingForVersionCheck = true;
		private boolean waitingForDeepLink = true;
		/**
		 * Set true by handleIntent and cleared when the lookup fails or the link carries no alias.
		 */
		public boolean isDeepLink;

		private boolean isReady() {
			return !waitingForVersionCheck && !waitingForDeepLink;
		}

		public void handleIntent(Intent intent, CompanyAliasReadyListener onCompanyAliasReady, Runnable onFailure) {
			// loading, wait on version checks
			isDeepLink = true;
			this.onFailure = onFailure;
			// Both callbacks are stored before the lookup starts, because its listeners may call
			// them later.
			this.onCompanyAliasReady = onCompanyAliasReady;

			FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnCompleteListener
				(new OnCompleteListener<PendingDynamicLinkData>() {
				@Override public void onComplete(@NonNull Task<PendingDynamicLinkData> task) {
					// An unsuccessful task also reaches the failure listener; deepLinkFailure acts
					// only on the first of the two calls.
					if (!task.isSuccessful()) {
						deepLinkFailure();
					}
				}
			}).addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {

				@Override public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
					// Get deep link from result (may be null if no link is found)
					if (pendingDynamicLinkData != null) {
						Uri deepLink = pendingDynamicLinkData.getLink();
						deepLinkSuccess(deepLink.toString());
					}
					else {
						deepLinkFailure();
					}
				}
			}).addOnFailureListener(new OnFailureListener() {

				@Override public void onFailure(@NonNull Exception e) {
					deepLinkFailure();
				}
			});
		}

		public void versionCheckDone() {
			// Either this or the lookup callback may arrive last, and whichever arrives last
			// triggers handleDeepLink.
			waitingForVersionCheck = false;
			if (isReady()) {
				handleDeepLink(deepLink);
			}
		}

		private void deepLinkSuccess(String deepLink) {
			this.deepLink = deepLink;
			waitingForDeepLink = false;
			if (isReady()) {
				handleDeepLink(this.deepLink);
			}
		}

		private void deepLinkFailure() {
			// The guard also stops a failure that arrives after a success from wiping the stored
			// link.
			if (!waitingForDeepLink) {
				return;
			}
			deepLink = null;
			isDeepLink = false;
			waitingForDeepLink = false;
			if (isReady()) {
				handleDeepLink(deepLink);
			}
		}

		private void handleDeepLink(String deepLink) {
			// Empty covers both a failed lookup, which stores null, and a link with no text.
			if (TextUtils.isEmpty(deepLink)) {
				if (onFailure != null) {
					onFailure.run();
				}
				return;
			}

			String alias = extractCompanyAlias(deepLink);
			if (TextUtils.isEmpty(alias)) {
				// No longer a deep link, so onFailure (afterVersionCheck) does not come back here.
				isDeepLink = false;
				if (onFailure != null) {
					onFailure.run();
				}
				return;
			}

			// we have a company alias, tell UI to try it
			if (onCompanyAliasReady != null) {
				onCompanyAliasReady.onCompanyAliasReady(alias);
			}
		}

		private String extractCompanyAlias(String deepLink) {
			String companyAlias = null;
			final String KEY = "company_alias=";

			// The key is matched anywhere in the string, not only in the query part, and the value
			// is not URL-decoded. A missing key gives null.
			int indexOfCompanyAlias = deepLink.indexOf(KEY);
			if (indexOfCompanyAlias >= 0) {
				int indexOfAliasValue = indexOfCompanyAlias + KEY.length();
				// The alias ends at the next parameter. For example, "…?company_alias=abc&x=1"
				// gives "abc".
				int indexOfNextParam = deepLink.indexOf('&', indexOfAliasValue);
				companyAlias = deepLink.substring(indexOfAliasValue, indexOfNextParam >= 0 ? indexOfNextParam : deepLink.length());
			}
			return companyAlias;
		}

	}
}
