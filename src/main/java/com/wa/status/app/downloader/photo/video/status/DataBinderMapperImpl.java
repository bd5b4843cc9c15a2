/*
 * Resolves the data-binding class for this module's one bound layout, the feedback dialog, and
 * hands other layouts to the base adapters mapper returned by collectDependencies.
 */
package com.wa.status.app.downloader.photo.video.status;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.FeedbackBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to small local indices; SparseIntArray.get returns 0 for an unknown id,
   * which is why getDataBinder tests for a value above 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_feedback_form, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The root view's tag must match this layout's tag exactly; any other tag throws rather
          // than building a binding over the wrong views.
          if ("layout/dialog_feedback_form_0".equals(tag)) {
            return new FeedbackBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_form is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layouts are mapped, so this returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/dialog_feedback_form_0".equals(tag) ? R.layout.dialog_feedback_form : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
