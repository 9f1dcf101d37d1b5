/*
 * Looks up the layout with id rlSelectConsultantNoData in a source view and stores it in the
 * activity's field, then clears that field when unbind is called.
 */
package com.melvoria.agrojay.dashboard;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class MyagribuzzenquiryActivity_ViewBinding implements Unbinder {
  private MyagribuzzenquiryActivity target;

  @UiThread
  public MyagribuzzenquiryActivity_ViewBinding(MyagribuzzenquiryActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyagribuzzenquiryActivity_ViewBinding(MyagribuzzenquiryActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RelativeLayout; the quoted field name is used in
    // that error.
    target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyagribuzzenquiryActivity target = this.target;
    // Unbinding works once: target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSelectConsultantNoData = null;
  }
}
