package cz.obdazo.app;

import com.gardenex.kit.common.domain.Downloader;

import okhttp3.Headers;

/**
 * Answer to the e-mail and password of a {@link LoginFragment}: DigiApi reports a login through
 * onProgress and a refusal through onError.
 */
final class LoginFragment$1 implements Downloader.OnResponseListener {

	private final LoginFragment loginFragment;

	LoginFragment$1(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int progress, boolean isStream) {
		if (loginFragment.isAdded()) {
			loginFragment.showLoginForm(true);
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onError(int code) {
		if (loginFragment.isAdded()) {
			loginFragment.showError();
		}
	}

	@Override
	public boolean onResponse(int code, String body, Headers headers, boolean isFile) {
		return true;
	}
}
