package androidx.databinding.library.baseAdapters;

/**
 * Ids of the data-binding variables as the app numbers them, for the adapters library: _all
 * stands for every variable, vm is the view model of the web fragment layout.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
