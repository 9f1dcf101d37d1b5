/*
 * Connects an activity's back icon to its onViewClicked method and detaches that listener on
 * unbind, using the window's decor view as the source when none is passed; no view is stored on
 * the activity itself.
 */
package com.melvoria.agrojay.FPO;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class FPOListActivity_ViewBinding implements Unbinder {
  private FPOListActivity target;

  private View view7f0a02f6;

  @UiThread
  public FPOListActivity_ViewBinding(FPOListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FPOListActivity_ViewBinding(final FPOListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists in source.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0a02f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a02f6.setOnClickListener(null);
    view7f0a02f6 = null;
  }
}
