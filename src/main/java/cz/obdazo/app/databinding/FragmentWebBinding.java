/*
 * Abstract data binding for fragment_web. It holds the WebView, the progress bar and the loading
 * error text, plus a vm variable of type WebFragmentViewModel. Each inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_web. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). setVm is left to
 * FragmentWebBindingImpl.
 */
package cz.obdazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.obdazo.app.home.WebFragmentViewModel;
import cz.vodafone.galerie.R;

public abstract class FragmentWebBinding extends ViewDataBinding {
  public static final int defaultId = 0;


  @NonNull
  public final TextView loadingError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  @Bindable
  protected WebFragmentViewModel mVm;

  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadingError, ProgressBar progress, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingError = loadingError;
    this.progress = progress;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable WebFragmentViewModel vm);

  @Nullable
  public WebFragmentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on as an Object, as ViewDataBinding.inflateInternal takes it.
   */
  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is neither added to a parent nor given parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found or created for this view and layout being a
    // FragmentWebBinding.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
