package cz.obdazo.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a Toolbar with its title TextView. Both are required, and no root view is kept here.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  public ToolbarBinding(@NonNull Toolbar toolbar, @NonNull TextView title) {
    this.toolbar = toolbar;
    this.title = title;
  }

}
