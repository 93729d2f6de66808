/*
 * Binds layout_determinate_progress_dialog. inflate inflates it unattached, adds the root to
 * parent when attachToParent is true and passes it to bind. bind finds the circular progress
 * indicator and then the text below the LinearLayout root. It either returns a binding holding
 * both or throws a NullPointerException naming the id it could not find.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import cz.vodafone.galerie.R;

/**
 * The determinate progress dialog: a circular progress indicator beside its text.
 */
public final class LayoutDeterminateProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator determinateProgressDialogProgressIndicator;

  @NonNull
  public final TextView determinateProgressDialogText;

  public LayoutDeterminateProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator determinateProgressDialogProgressIndicator,
      @NonNull TextView determinateProgressDialogText) {
    this.rootView = rootView;
    this.determinateProgressDialogProgressIndicator = determinateProgressDialogProgressIndicator;
    this.determinateProgressDialogText = determinateProgressDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeterminateProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeterminateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only its layout params here. The manual addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_determinate_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeterminateProgressDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception if it is missing.
    int id;
    // Each lookup sets id first, so breaking out leaves the failed id for the message after the
    // block.
    missingId: {
      id = R.id.determinateProgressDialogProgressIndicator;
      // A view of another type under this id fails at the assignment with ClassCastException, not
      // with the missing-view message.
      CircularProgressIndicator determinateProgressDialogProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (determinateProgressDialogProgressIndicator == null) {
        break missingId;
      }

      id = R.id.determinateProgressDialogText;
      TextView determinateProgressDialogText = ViewBindings.findChildViewById(rootView, id);
      if (determinateProgressDialogText == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout, or the cast throws.
      return new LayoutDeterminateProgressDialogBinding((LinearLayout) rootView,
          determinateProgressDialogProgressIndicator, determinateProgressDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
