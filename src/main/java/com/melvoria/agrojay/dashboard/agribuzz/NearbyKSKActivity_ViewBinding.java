/*
 * Attaches NearbyKSKActivity's rvKsk and rlSelectConsultantNoData fields to views found under a
 * source view, and routes ivBack clicks to onViewClicked. unbind reverses this by clearing both
 * fields and the click listener, and it may run only once.
 */
package com.melvoria.agrojay.dashboard.agribuzz;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class NearbyKSKActivity_ViewBinding implements Unbinder {
  private NearbyKSKActivity target;

  /**
   * Keeps the ivBack view so unbind can remove its listener.
   */
  private View view7f0a02f6;

  @UiThread
  public NearbyKSKActivity_ViewBinding(NearbyKSKActivity target) {
    // Uses the window's decor view as the search root, so it needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyKSKActivity_ViewBinding(final NearbyKSKActivity target, View source) {
    this.target = target;

    View view;
    target.rvKsk = Utils.findRequiredViewAsType(source, R.id.rvKsk, "field 'rvKsk'", RecyclerView.class);
    target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f0a02f6 = view;
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyKSKActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKsk = null;
    target.rlSelectConsultantNoData = null;

    view7f0a02f6.setOnClickListener(null);
    view7f0a02f6 = null;
  }
}
