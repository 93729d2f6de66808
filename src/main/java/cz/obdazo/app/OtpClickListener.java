/*
 * Handles clicks on the SMS one-time-code login screen by action code. Code 0 goes back, 1
 * validates a phone number and requests an SMS code, 2 validates the entered code and logs in with
 * it, and any other code logs out and shows the phone form. Steps 1 and 2 share state through the
 * fragment's phoneNumber field. Step 1 clears it and stores the converted number, and step 2 sends
 * that stored number with the code, so step 2 relies on step 1 having succeeded first.
 */
package cz.obdazo.app;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardenex.kit.common.Formatters;

import cz.vodafone.galerie.R;

public final class OtpClickListener implements View.OnClickListener {

	public final int action;
	public final OtpLoginFragment otpFragment;

	public OtpClickListener(OtpLoginFragment otpFragment, int action) {
		this.action = action;
		this.otpFragment = otpFragment;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		OtpLoginFragment otpFragment = this.otpFragment;
		switch (action) {
			case 0: {
				int i = OtpLoginFragment.DEFAULT_VALUE;
				otpFragment.requireActivity().onBackPressed();
				return;
			}
			case 1: {
				View focusView = null;
				otpFragment.backPressedCallback.setEnabled(true);
				otpFragment.binding.loadingError.setVisibility(8);
				otpFragment.binding.phoneInput.setError(null);
				String trim = otpFragment.binding.phoneInput.getText().toString();
				// Cleared before conversion so that a failed conversion leaves it null rather than
				// holding an earlier number.
				otpFragment.phoneNumber = null;
				// Empty input is reported first. Otherwise the whole text must match: an optional
				// 420 prefix, itself optionally led by 00 or +, then exactly nine digits, each of
				// which may be preceded by spaces, dots, slashes, brackets or dashes. For example
				// "+420 601-234-567" and "601234567" pass, while an eight-digit number fails.
				if (TextUtils.isEmpty(trim)) {
					otpFragment.binding.phoneInput.setError(otpFragment.getString(R.string.error_insert_phone));
					focusView = otpFragment.binding.phoneInput;
				}
				else if (!trim.matches("((00|[+])?420)?([\\s./()-]*[0-9]){9}")) {
					otpFragment.binding.phoneInput.setError(otpFragment.getString(R.string.error_invalid_phone));
					focusView = otpFragment.binding.phoneInput;
				}
				// Conversion runs even after a validation error. If it throws, the same
				// invalid-number message is set and phoneNumber stays null.
				try {
					otpFragment.phoneNumber = Formatters.toMsisdn(trim);
				} catch (Exception e) {
					otpFragment.binding.phoneInput.setError(otpFragment.getString(R.string.error_invalid_phone));
					focusView = otpFragment.binding.phoneInput;
				}
				if (focusView != null) {
					focusView.requestFocus();
				} else {
					// Reached only when no error was set, so phoneNumber holds the converted
					// number here.
					otpFragment.showLoading();
					otpFragment.digiApi.requestSmsCode(otpFragment.phoneNumber, new OtpLoginFragment$3(otpFragment));
				}
				return;
			}
			case 2: {
				int i3 = OtpLoginFragment.DEFAULT_VALUE;
				otpFragment.binding.loadingError.setVisibility(8);
				EditText editText = otpFragment.binding.codeInput;
				editText.setError(null);
				String obj = editText.getText().toString();
				if (TextUtils.isEmpty(obj)) {
					editText.setError(otpFragment.getString(R.string.error_insert_code));
					editText.requestFocus();
				} else {
					((InputMethodManager) otpFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
					otpFragment.showLoading();
					// Sends the phoneNumber stored by the earlier send-code click together with
					// the code just entered.
					otpFragment.digiApi.loginWithSmsToken(otpFragment.phoneNumber, obj, new OtpLoginFragment$4(otpFragment));
				}
				return;
			}
			default: {
				otpFragment.userRepository.logout();
				otpFragment.showPhoneForm(true);
				return;
			}
		}
	}
}
