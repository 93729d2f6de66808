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
   * Layout ids map to positive ints; get returns 0 for an id with no entry.
   */
  public static final SparseIntArray a = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> a() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(DataBindingComponent bindingComponent, View view) {
    // The tag check runs only when the layout id has a positive entry.
    int localizedLayoutId = a.get(cz.vodafone.galerie.R.layout.fragment_web);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null whether or not the tag check ran.
    return null;
  }

  public static class InnerLayoutIdLookup {
    static {
      new HashMap<String, Integer>(0);
    }
  }

  public static class InnerBrLookup {
    static {
      // Binding id 0 maps to the "_all" name.
      new SparseArray<String>(1).put(0, "_all");
    }
  }
}
