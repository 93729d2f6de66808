/*
 * Routes clicks on the login screen to one of three behaviours, chosen by the action code fixed at
 * construction. Code 0 goes back through the host activity. Code 1 validates the email and
 * password and starts a password login. Any other code logs the user out and shows the login form
 * again. Every field it reads or changes belongs to the LoginFragment it was given, so one
 * fragment can own several listeners that differ only in action.
 */
package cz.obdazo.app;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cz.vodafone.galerie.R;

public final class LoginClickListener implements View.OnClickListener {

	public final int action;
	public final LoginFragment loginFragment;

	public LoginClickListener(LoginFragment loginFragment, int action) {
		this.action = action;
		this.loginFragment = loginFragment;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		LoginFragment loginFragment = this.loginFragment;
		switch (action) {
			case 0: {
				int i = LoginFragment.DEFAULT_VALUE;
				loginFragment.requireActivity().onBackPressed();
				break;
			}
			case 1: {
				int i2 = LoginFragment.DEFAULT_VALUE;
				loginFragment.loadingError.setVisibility(8);
				loginFragment.emailText.setError(null);
				String trim = loginFragment.emailText.getText().toString().trim();
				String obj = loginFragment.passwordText.getText().toString();
				View focusView = null;
				// Email is checked before password. When both are empty, only the email field gets
				// an error and focus.
				if (TextUtils.isEmpty(trim)) {
					loginFragment.emailText.setError(loginFragment.getString(R.string.error_insert_email));
					focusView = loginFragment.emailText;
				} else if (TextUtils.isEmpty(obj)) {
					loginFragment.passwordText.setError(loginFragment.getString(R.string.error_insert_password));
					focusView = loginFragment.passwordText;
				}
				if (focusView != null) {
					focusView.requestFocus();
				} else {
					((InputMethodManager) loginFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(loginFragment.passwordText.getWindowToken(), 0);
					// This point is reached only with both fields filled. The keyboard was just
					// closed using the password field's window token, and the form's minimum
					// height is pinned to its current measured height so it keeps that height
					// while the phone and logout forms change visibility.
					int height = loginFragment.loginForm.getMeasuredHeight();
					loginFragment.loginForm.setMinimumHeight(height);
					loginFragment.phoneForm.setVisibility(8);
					loginFragment.logoutForm.setVisibility(8);
					int longAnimTime = loginFragment.getResources().getInteger(android.R.integer.config_longAnimTime);
					loginFragment.loadingProgress.setAlpha(0.0f);
					loginFragment.loadingProgress.setVisibility(0);
					// Fades the progress view from alpha 0 to 0.7 over the platform's long
					// animation duration.
					loginFragment.loadingProgress.animate().setDuration((long) longAnimTime).alpha(0.7f);
					// The login result arrives later in a callback bound to this fragment; this
					// method does not wait for it.
					loginFragment.digiApi.loginWithPassword(trim, obj, new LoginFragment$1(loginFragment));
				}
				return;
			}
			default: {
				loginFragment.userRepository.logout();
				loginFragment.showLoginForm(true);
				break;
			}
		}
	}
}
