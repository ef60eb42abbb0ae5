/*
 * Holds the sign-in state in one shared instance and mirrors each change to SettingsUtils. The
 * anonymous flag is read back in the constructor, and auth data is read lazily on the first
 * getAuthData. The username is written out but kept only in memory here, so it starts as null.
 */
package com.jalvator.laca.util;

import com.jalvator.laca.model.AuthData;

public class AuthUtils {
	private static final AuthUtils instance = new AuthUtils();

	private AuthData authData;
	private boolean anonymous;
	private String username;

	public static AuthUtils getInstance() {
		return instance;
	}

	public AuthUtils() {
		anonymous = SettingsUtils.getLastAnonymous();
	}

  public void reset() {
    // anonymous auth data
    SettingsUtils.setLastAnonymous(true);
    SettingsUtils.setLastAuthData(null);

    // clear state
    authData = null;
    username = null;
    anonymous = true;
  }

	public AuthData getAuthData() {
		if (authData == null) {
			// A null field triggers a fresh read on every call, so after reset or
			// setAuthData(null) the stored value is consulted again.
			authData = SettingsUtils.getLastAuthData();
		}
		return authData;
	}

	public void setAuthData(AuthData authData) {
		this.authData = authData;
		SettingsUtils.setLastAuthData(authData);
	}

	public boolean getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
		SettingsUtils.setLastAnonymous(anonymous);
	}

	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
		SettingsUtils.setLastUsername(username);
	}

}
