/*
 * Connects ResearchSelfLabTestActivity to its layout. The constructor assigns tvAmount and
 * tvDiscount and routes taps on btnSamler and llCoupon to onViewClicked and onViewkClicked through
 * debouncing listeners. unbind reverses this work and may run only once.
 */
package com.melvoria.agrojay.dashboard.ResearchLabs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ResearchSelfLabTestActivity_ViewBinding implements Unbinder {
  private ResearchSelfLabTestActivity target;

  private View btnSamlerView;

  private View llCouponView;

  /**
   * Binds against the activity's decor view, so setContentView must already have run.
   */
  @UiThread
  public ResearchSelfLabTestActivity_ViewBinding(ResearchSelfLabTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResearchSelfLabTestActivity_ViewBinding(final ResearchSelfLabTestActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong type, naming the field or method in
    // the message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSamler, "method 'onViewClicked'");
    btnSamlerView = view;
    // The debouncing listener ignores a quick second tap, so a double tap starts one enquiry
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoupon, "method 'onViewkClicked'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchSelfLabTestActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvDiscount = null;

    // The click listeners are removed so that the views no longer hold a reference to the
    // activity.
    btnSamlerView.setOnClickListener(null);
    btnSamlerView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
  }
}
