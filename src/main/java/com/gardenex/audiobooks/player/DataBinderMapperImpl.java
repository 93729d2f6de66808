/*
 * Maps layouts to binding classes for the player module, yet holds none of its own: while its
 * layout table a and the tag map stay empty, getDataBinder returns null and getLayoutId returns 0,
 * and the only binding resource name it resolves is id 0, "_all".
 */
package com.gardenex.audiobooks.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get yields SparseIntArray's default 0 for every layout id and the tag check in
   * getDataBinder is skipped.
   */
  public static final SparseIntArray a = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Listing the base adapters mapper lets a caller that merges mappers consult it too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = a.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The module has no data-binding layouts.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets from the empty map.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.keys.get(localId);
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> keys = new HashMap<String, Integer>(0);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> keys = new SparseArray<String>(1);

    static {
      keys.put(0, "_all");
    }
  }
}
