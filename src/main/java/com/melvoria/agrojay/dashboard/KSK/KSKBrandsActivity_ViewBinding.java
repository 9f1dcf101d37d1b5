/*
 * Binds KSKBrandsActivity's list and empty-state views and routes back-button clicks to its
 * onViewClicked, following ButterKnife's generated-binding pattern; unbind reverses this once.
 */
package com.melvoria.agrojay.dashboard.KSK;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKBrandsActivity_ViewBinding implements Unbinder {
  private KSKBrandsActivity target;

  private View ivBackView;

  @UiThread
  public KSKBrandsActivity_ViewBinding(KSKBrandsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KSKBrandsActivity_ViewBinding(final KSKBrandsActivity target, View source) {
    this.target = target;

    View view;
    target.rvKsk = Utils.findRequiredViewAsType(source, R.id.rvKsk, "field 'rvKsk'", RecyclerView.class);
    target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
    // The back button is looked up only to attach a listener, so no activity field receives it;
    // ivBackView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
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
    KSKBrandsActivity target = this.target;
    // Unbinding twice throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvKsk = null;
    target.rlSelectConsultantNoData = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
