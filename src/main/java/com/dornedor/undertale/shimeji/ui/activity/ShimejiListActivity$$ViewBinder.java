/*
 * Binds ShimejiListActivity's two view fields. bind looks up the RecyclerView and the Toolbar by
 * id in the given source through the Finder, stores them in the activity's public fields, and
 * returns an InnerUnbinder holding the same activity. Calling unbind on that object nulls both
 * fields and drops its reference, so a second unbind throws IllegalStateException.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.undertale.shimeji.R;

public class ShimejiListActivity$$ViewBinder<T extends com.dornedor.undertale.shimeji.ui.activity.ShimejiListActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    ShimejiListActivity activity = (ShimejiListActivity) target;
    Unbinder innerUnbinder = new InnerUnbinder<>(activity);
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure.
    activity.mLvShimeji = (RecyclerView) finder.findRequiredView(source, R.id.lv_shimeji, "field 'mLvShimeji'");
    activity.mToolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    return innerUnbinder;
  }

  /**
   * Single use: unbinding clears the activity's view fields.
   */
  public static class InnerUnbinder<T extends com.dornedor.undertale.shimeji.ui.activity.ShimejiListActivity> implements Unbinder {
    private T target;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.mLvShimeji = null;
      target.mToolbar = null;
      // Nulling target marks this binder as used, which is what the check above relies on.
      target = null;
    }
  }
}
