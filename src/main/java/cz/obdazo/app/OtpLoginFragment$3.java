package cz.obdazo.app;

import com.gardenex.kit.common.domain.Downloader;

import cz.vodafone.galerie.R;
import okhttp3.Headers;

/**
 * Answer to the SMS code request of an {@link OtpLoginFragment}: a sent code opens the code step.
 */
final class OtpLoginFragment$3 implements Downloader.OnResponseListener {

	private final OtpLoginFragment otpFragment;

	OtpLoginFragment$3(OtpLoginFragment otpFragment) {
		this.otpFragment = otpFragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int progress, boolean isStream) {
		if (otpFragment.isAdded()) {
			otpFragment.showCodeForm();
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onError(int code) {
		if (otpFragment.isAdded()) {
			otpFragment.showError(R.string.error_sms_code);
		}
	}

	@Override
	public boolean onResponse(int code, String body, Headers headers, boolean isFile) {
		return true;
	}
}
