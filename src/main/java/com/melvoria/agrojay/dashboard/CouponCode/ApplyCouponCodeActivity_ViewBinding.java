/*
 * Binds the views of the ApplyCouponCodeActivity layout to the activity's fields through
 * ButterKnife's Utils lookups, and can later undo that binding. The two-argument constructor finds
 * each view by id under a source view, checks its type and stores it on the target. The
 * one-argument constructor uses the activity window's decor view as that source. Only the back
 * image gets a click listener, which forwards to target.onViewClicked(). unbind() may run once
 * after construction; it clears every bound field and detaches that listener.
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

public class ApplyCouponCodeActivity_ViewBinding implements Unbinder {
  private ApplyCouponCodeActivity target;

  /**
   * Keeps the back view so unbind() can remove its click listener later.
   */
  private View view7f0a02f6;

  @UiThread
  public ApplyCouponCodeActivity_ViewBinding(ApplyCouponCodeActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCouponCodeActivity_ViewBinding(final ApplyCouponCodeActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched as a plain View so it can be both cast into the field and given a
    // listener; the description string appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0a02f6 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each call finds and casts in one step; if the layout holds a different view class under that
    // id, it throws instead of assigning.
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
    ApplyCouponCodeActivity target = this.target;
    // target is nulled before the fields, so a second unbind() stops here rather than clearing
    // fields again.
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

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view7f0a02f6.setOnClickListener(null);
    view7f0a02f6 = null;
  }
}
