/*
 * Binds fragment_detail, a FrameLayout root with nineteen required views: blocks for attachments,
 * mutations and reading, five buttons, two progress bars, an image, texts and a spinner. inflate
 * inflates the layout unattached, optionally adds the root to parent and calls bind. bind looks
 * the views up one by one, in alphabetical order of their ids. It either returns a binding holding
 * all nineteen or throws a NullPointerException naming the first id that was not found.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.vodafone.galerie.R;

/**
 * The detail of a book, magazine or audiobook: cover, texts, the mutation picker, the download
 * and read buttons, the attachments, and the loading progress and error over the whole.
 */
public final class FragmentDetailBinding implements ViewBinding {
  /**
   * Private; reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attachmentsBlock;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonPreview;

  @NonNull
  public final Button buttonRead;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView loadingError;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView metadata;

  @NonNull
  public final LinearLayout mutationsBlock;

  @NonNull
  public final TextView mutationsInfo;

  @NonNull
  public final Spinner mutationsSpinner;

  @NonNull
  public final LinearLayout readBlock;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in the same order bind finds them. The constructor only stores references and
   * checks nothing.
   */
  public FragmentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout attachmentsBlock, @NonNull RecyclerView attachmentsRecyclerView,
      @NonNull Button buttonCancel, @NonNull Button buttonDelete, @NonNull Button buttonDownload,
      @NonNull Button buttonPreview, @NonNull Button buttonRead, @NonNull TextView description,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView image,
      @NonNull TextView loadingError, @NonNull ProgressBar loadingProgress,
      @NonNull TextView metadata, @NonNull LinearLayout mutationsBlock,
      @NonNull TextView mutationsInfo, @NonNull Spinner mutationsSpinner,
      @NonNull LinearLayout readBlock, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.attachmentsBlock = attachmentsBlock;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.buttonDownload = buttonDownload;
    this.buttonPreview = buttonPreview;
    this.buttonRead = buttonRead;
    this.description = description;
    this.downloadProgress = downloadProgress;
    this.image = image;
    this.loadingError = loadingError;
    this.loadingProgress = loadingProgress;
    this.metadata = metadata;
    this.mutationsBlock = mutationsBlock;
    this.mutationsInfo = mutationsInfo;
    this.mutationsSpinner = mutationsSpinner;
    this.readBlock = readBlock;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the same object the caller inflated.
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent and nothing is attached, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so that parent only supplies layout params. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // The root is added before bind runs, so if bind throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, named in the exception if it is missing.
    int id;
    // Every lookup first sets id, so a break leaves id naming the missing view. Nineteen checks
    // guard the single return at the end.
    missingId: {
      id = R.id.attachments_block;
      // findChildViewById searches the root's descendants only, not the root itself.
      LinearLayout attachmentsBlock = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsBlock == null) {
        // This is the first of the nineteen checks; if it fails, no other view is looked up.
        break missingId;
      }

      id = R.id.attachments_recycler_view;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_download;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_preview;
      // A view of the wrong type, such as a TextView under button_preview, is not caught by the
      // null check; the assignment throws ClassCastException.
      Button buttonPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreview == null) {
        break missingId;
      }

      id = R.id.button_read;
      Button buttonRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonRead == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // downloadProgress and loadingProgress are both ProgressBars, told apart only by their ids.
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_error;
      TextView loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      // loading_progress is looked up after loading_error. The order only changes which id the
      // exception reports when several views are missing.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.metadata;
      TextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.mutations_block;
      LinearLayout mutationsBlock = ViewBindings.findChildViewById(rootView, id);
      if (mutationsBlock == null) {
        break missingId;
      }

      id = R.id.mutations_info;
      TextView mutationsInfo = ViewBindings.findChildViewById(rootView, id);
      if (mutationsInfo == null) {
        break missingId;
      }

      id = R.id.mutations_spinner;
      Spinner mutationsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mutationsSpinner == null) {
        break missingId;
      }

      id = R.id.read_block;
      LinearLayout readBlock = ViewBindings.findChildViewById(rootView, id);
      if (readBlock == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        // This is the last check; getting past it means all nineteen views exist.
        break missingId;
      }

      // The root must be a FrameLayout. The arguments follow the constructor's order.
      return new FragmentDetailBinding((FrameLayout) rootView, attachmentsBlock,
          attachmentsRecyclerView, buttonCancel, buttonDelete, buttonDownload, buttonPreview,
          buttonRead, description, downloadProgress, image, loadingError, loadingProgress, metadata,
          mutationsBlock, mutationsInfo, mutationsSpinner, readBlock, subtitle, title);
    }
    // For example, a layout without mutations_spinner breaks out with id set to
    // R.id.mutations_spinner, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
