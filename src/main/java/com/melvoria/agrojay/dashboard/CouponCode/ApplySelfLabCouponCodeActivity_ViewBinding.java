/*
 * Binds the coupon-code screen's views to fields of ApplySelfLabCouponCodeActivity and wires its
 * back button, in the pattern ButterKnife's generated bindings use. The constructor finds every
 * view by resource id under a root view, checks its type and stores it in the activity. unbind
 * later nulls the same fields and detaches the click listener. An instance is meant to be unbound
 * once, after which it holds no reference to the activity.
 */
package com.melvoria.agrojay.dashboard.CouponCode;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ApplySelfLabCouponCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to tell whether the bindings are still live.
   */
  private ApplySelfLabCouponCodeActivity target;

  /**
   * Kept only so unbind can remove the click listener; unbind nulls the activity's ivBack field
   * before it gets to the listener.
   */
  private View ivBackView;

  @UiThread
  public ApplySelfLabCouponCodeActivity_ViewBinding(ApplySelfLabCouponCodeActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must exist somewhere
    // in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySelfLabCouponCodeActivity_ViewBinding(final ApplySelfLabCouponCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text goes into the exception thrown when the id is not found under source,
    // naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession, so a
    // fast double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup also casts to the given class and fails if the view is missing or is of another
    // type.
    target.ivlogo = Utils.findRequiredViewAsType(source, R.id.ivlogo, "field 'ivlogo'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.ivNotification, "field 'ivNotification'", ImageView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.etSearchProduct = Utils.findRequiredViewAsType(source, R.id.etSearchProduct, "field 'etSearchProduct'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.frameTop = Utils.findRequiredViewAsType(source, R.id.frame_top, "field 'frameTop'", FrameLayout.class);
    target.tvCodees = Utils.findRequiredViewAsType(source, R.id.tvCodees, "field 'tvCodees'", TextView.class);
    target.tvTermscoonditions = Utils.findRequiredViewAsType(source, R.id.tvTermscoonditions, "field 'tvTermscoonditions'", TextView.class);
    target.bottomSheetcategories = Utils.findRequiredViewAsType(source, R.id.bottom_sheetcategories, "field 'bottomSheetcategories'", RelativeLayout.class);
    target.bsCordinateLayout = Utils.findRequiredViewAsType(source, R.id.bs_cordinateLayout, "field 'bsCordinateLayout'", CoordinatorLayout.class);
    target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySelfLabCouponCodeActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivlogo = null;
    target.ivSearch = null;
    target.ivShare = null;
    target.ivNotification = null;
    target.actionbar = null;
    target.etSearchProduct = null;
    target.rvSearch = null;
    target.frameTop = null;
    target.tvCodees = null;
    target.tvTermscoonditions = null;
    target.bottomSheetcategories = null;
    target.bsCordinateLayout = null;
    target.rlSelectConsultantNoData = null;

    // Removing the listener drops the reference to the activity that the anonymous listener kept
    // on the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
