/*
 * Maps this module's single bound layout, fragment_web, and its binding variables _all and vm to
 * generated bindings and names. layoutIds turns the resource id into local id 1 for the switch in
 * getDataBinder, InnerLayoutIdLookup turns a view tag back into the resource id, and InnerBrLookup
 * turns variable ids into names. collectDependencies adds two other mappers so their layouts can
 * be bound as well.
 */
package cz.obdazo.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.obdazo.app.databinding.FragmentWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids; values are local ids starting at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(cz.vodafone.galerie.R.layout.fragment_web, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gardenex.audiobooks.player.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only fragment_web is mapped: its view must carry the tag "layout/fragment_web_0". Without a
    // tag, or with another tag, it throws; other layouts give null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get yields 0 for a key not in the table, so only positive local ids pass.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No mapped layout has a merge root, so none binds more than one root view.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Ids 0 and 1 match the BR constants; any other id gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.keys.get(localId);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> keys = new SparseArray<String>(2);

    static {
      keys.put(0, "_all");
      keys.put(1, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> keys = new HashMap<String, Integer>(1);

    static {
      keys.put("layout/fragment_web_0", cz.vodafone.galerie.R.layout.fragment_web);
    }
  }
}
