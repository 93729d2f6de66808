package cz.obdazo.app;

import com.gardenex.kit.common.domain.Downloader;

import cz.vodafone.galerie.R;
import okhttp3.Headers;

/**
 * Answer to the code of an {@link OtpLoginFragment}. DigiApi reports a login's status through
 * onProgress; the saved user then closes the fragment.
 */
final class OtpLoginFragment$4 implements Downloader.OnResponseListener {

	private final OtpLoginFragment otpFragment;

	OtpLoginFragment$4(OtpLoginFragment otpFragment) {
		this.otpFragment = otpFragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int progress, boolean isStream) {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onError(int code) {
		if (otpFragment.isAdded()) {
			otpFragment.showError(R.string.error_login);
			otpFragment.showCodeForm();
		}
	}

	@Override
	public boolean onResponse(int code, String body, Headers headers, boolean isFile) {
		return true;
	}
}
