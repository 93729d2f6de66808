/*
 * Binds fragment_otp_login. inflate inflates the layout unattached, adds it to parent when
 * attachToParent is true and hands the root to bind. bind looks up seventeen views beneath the
 * FrameLayout root in a fixed order, wraps the loading include in a LoadingProgressInverseBinding
 * and returns the binding. The first lookup that returns null stops it with a NullPointerException
 * naming that id.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

/**
 * Holds all the views of the OTP login layout as final, required references. bind looks each one
 * up by its id in fragment_otp_login.
 */
public final class FragmentOtpLoginBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot.
   */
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
   * A nested binding rather than a view: the include's ProgressBar is reached through
   * loading.getRoot() or its progressBar field.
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

  @NonNull
  public final TextView loadingError;

  /**
   * Only assigns the eighteen references. Nothing here checks them; that is bind's job.
   */
  public FragmentOtpLoginBinding(@NonNull FrameLayout rootView, @NonNull View separator,
      @NonNull Button sendCodeButton, @NonNull LinearLayout phoneLayout,
      @NonNull EditText phoneInput, @NonNull FrameLayout contentContainer,
      @NonNull TextView phoneErrorText, @NonNull LoadingProgressInverseBinding loading,
      @NonNull Button resendButton, @NonNull LinearLayout resendLayout,
      @NonNull Button confirmButton, @NonNull LinearLayout codeLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull EditText codeInput,
      @NonNull LinearLayout infoLayout, @NonNull TextView infoText,
      @NonNull TextView codeErrorText, @NonNull TextView loadingError) {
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
    this.loadingError = loadingError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }

  @NonNull
  public static FragmentOtpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view, so parent only provides layout
    // params. The manual addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_otp_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpLoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception if it is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. Only when
    // all seventeen lookups pass does the block reach its return.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.phone_error_text;
      TextView phoneErrorText = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorText == null) {
        break missingId;
      }

      id = R.id.loading;
      // Found as a plain View, because the include is bound separately below.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Binding the include here, between lookups, means that a loading view that is not a
      // ProgressBar throws ClassCastException before the later ids are checked.
      LoadingProgressInverseBinding loadingBinding = LoadingProgressInverseBinding.bind(loading);

      id = R.id.resend_button;
      // Lookups resume after the include. Their order decides which id the message names when
      // several views are missing.
      Button resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_layout;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.code_input;
      // A view of another type under code_input fails at this assignment with ClassCastException,
      // not with the missing-view message.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.code_error_text;
      TextView codeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (codeErrorText == null) {
        break missingId;
      }

      id = R.id.loading_error;
      TextView loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      // Arguments go in the constructor's order, with the include passed as loadingBinding rather
      // than as its view. The root is cast to FrameLayout.
      return new FragmentOtpLoginBinding((FrameLayout) rootView, separator, sendCodeButton,
          phoneLayout, phoneInput, contentContainer, phoneErrorText, loadingBinding, resendButton,
          resendLayout, confirmButton, codeLayout, buttonsLayout, codeInput, infoLayout, infoText,
          codeErrorText, loadingError);
    }
    // For example, a layout without resend_layout but with everything looked up before it stops
    // with id equal to R.id.resend_layout, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
