package cz.obdazo.app.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding but has no fields, so it exposes no views.
 */
public final class FragmentLoginBinding implements ViewBinding {

}
