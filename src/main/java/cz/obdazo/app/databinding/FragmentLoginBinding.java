/*
 * Binds fragment_login, a FrameLayout root with eleven required views: a back button, the email
 * and password fields, the sign-in and logout buttons, the login, logout and phone forms, the
 * logged-in text, and a loading progress and error. inflate inflates the layout unattached,
 * optionally adds the root to parent and calls bind. bind finds the views in alphabetical order of
 * their ids and throws a NullPointerException naming the first one absent.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

/**
 * The e-mail login: the login form, the phone hint, the logged-in form with its logout button,
 * and the loading progress and error.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView loadingError;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loggedInText;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout logoutForm;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout phoneForm;

  @NonNull
  public final Button signInButton;

  /**
   * Stores references only; bind is the path that checks that none are missing.
   */
  public FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText email, @NonNull TextView loadingError, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loggedInText, @NonNull LinearLayout loginForm, @NonNull Button logoutButton,
      @NonNull LinearLayout logoutForm, @NonNull EditText password, @NonNull LinearLayout phoneForm,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.email = email;
    this.loadingError = loadingError;
    this.loadingProgress = loadingProgress;
    this.loggedInText = loggedInText;
    this.loginForm = loginForm;
    this.logoutButton = logoutButton;
    this.logoutForm = logoutForm;
    this.password = password;
    this.phoneForm = phoneForm;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the view. Adding is left
    // to the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception if it is missing.
    int id;
    // A labeled block stands in for nested ifs: each lookup sets id, and a null result breaks out
    // with id naming that view.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email;
      // The EditText under email and the one under password are told apart only by id. A view of
      // another type under either id fails with ClassCastException at the assignment.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loading_error;
      TextView loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.logged_in_text;
      TextView loggedInText = ViewBindings.findChildViewById(rootView, id);
      if (loggedInText == null) {
        break missingId;
      }

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      // logout_button is checked before logout_form, so when both are missing, the message names
      // logout_button.
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_form;
      LinearLayout logoutForm = ViewBindings.findChildViewById(rootView, id);
      if (logoutForm == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_form;
      LinearLayout phoneForm = ViewBindings.findChildViewById(rootView, id);
      if (phoneForm == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // All eleven lookups passed. The root is cast to FrameLayout, and the views are passed in
      // constructor order.
      return new FragmentLoginBinding((FrameLayout) rootView, backButton, email, loadingError,
          loadingProgress, loggedInText, loginForm, logoutButton, logoutForm, password, phoneForm,
          signInButton);
    }
    // For example, a layout lacking phone_form but holding all the other views reaches here with
    // id set to R.id.phone_form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
