package cz.obdazo.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds all the views of the OTP login layout as final, required references. The binding does no
 * lookups itself, so callers must pass every view in.
 */
public final class FragmentOtpLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView phoneErrorText;

  /**
   * This is a nested binding. Its progress bar is reached through loading.progressBar, not as a
   * field of this class.
   */
  @NonNull
  public final LoadingProgressInverseBinding loading;

  @NonNull
  public final Button resendButton;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView codeErrorText;

  /**
   * Every parameter is required to be non-null. The order of the arguments must match the order of
   * the fields assigned below.
   */
  public FragmentOtpLoginBinding(@NonNull FrameLayout rootView, @NonNull View separator,
      @NonNull Button sendCodeButton, @NonNull LinearLayout phoneLayout,
      @NonNull EditText phoneInput, @NonNull FrameLayout contentContainer,
      @NonNull TextView phoneErrorText, @NonNull LoadingProgressInverseBinding loading,
      @NonNull Button resendButton, @NonNull LinearLayout resendLayout,
      @NonNull Button confirmButton, @NonNull LinearLayout codeLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull EditText codeInput,
      @NonNull LinearLayout infoLayout, @NonNull TextView infoText,
      @NonNull TextView codeErrorText) {
    this.rootView = rootView;
    this.separator = separator;
    this.sendCodeButton = sendCodeButton;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.contentContainer = contentContainer;
    this.phoneErrorText = phoneErrorText;
    this.loading = loading;
    this.resendButton = resendButton;
    this.resendLayout = resendLayout;
    this.confirmButton = confirmButton;
    this.codeLayout = codeLayout;
    this.buttonsLayout = buttonsLayout;
    this.codeInput = codeInput;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.codeErrorText = codeErrorText;
  }
}
