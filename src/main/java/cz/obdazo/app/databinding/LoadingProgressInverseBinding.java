package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.vodafone.galerie.R;

/**
 * Wraps a single required ProgressBar. It appears nested as the loading field of
 * FragmentOtpLoginBinding. The progress bar is the root of its layout, so bind looks nothing up: an
 * include's id replaces the root's own id.
 */
public final class LoadingProgressInverseBinding implements ViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  public LoadingProgressInverseBinding(@NonNull ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return progressBar;
  }

  @NonNull
  public static LoadingProgressInverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressInverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_progress_inverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressInverseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoadingProgressInverseBinding((ProgressBar) rootView);
  }
}
