package cz.obdazo.app.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single required ProgressBar. It appears nested as the loading field of
 * FragmentOtpLoginBinding.
 */
public final class LoadingProgressInverseBinding implements ViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  public LoadingProgressInverseBinding(@NonNull ProgressBar progressBar) {
    this.progressBar = progressBar;
  }
}
