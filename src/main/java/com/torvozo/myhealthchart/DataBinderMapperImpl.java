package com.torvozo.myhealthchart;

import android.util.SparseIntArray;

import c.l.a;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a {

  static {
    new SparseIntArray(0);
  }

  /**
   * Each call returns a new list holding only the androidx base-adapters mapper.
   */
  @Override
  public List<a> a() {
    ArrayList<a> result = new ArrayList<a>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
