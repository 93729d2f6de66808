package cz.obdazo.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base for the web fragment layout. A subclass supplies executeBindings.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  public static final int defaultId = 0;


  @NonNull
  public final TextView loadingError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

public FragmentWebBinding(Object _bindingComponent, View _root,
      TextView loadingError, ProgressBar progress, WebView webView) {
// The superclass takes the root first and the component second, which is the reverse of this
// constructor's order.
super(_root, _bindingComponent);
this.loadingError = loadingError;
this.progress = progress;
this.webView = webView;
  }
  public abstract void executeBindings();
}
