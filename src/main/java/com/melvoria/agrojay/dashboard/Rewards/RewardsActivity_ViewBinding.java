/*
 * Connects a RewardsActivity to its layout. The constructor looks up thirteen views by id and
 * stores them in the activity's fields, then attaches debounced click listeners to the back view
 * and the more-info view. unbind reverses both steps. Lookups start from the given root view, so
 * the layout must already be inflated. The two clickable views are kept in fields because unbind
 * has to detach their listeners, and the stored target doubles as the flag that says whether the
 * bindings are still live.
 */
package com.melvoria.agrojay.dashboard.Rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class RewardsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind checks this field and refuses to run a second time.
   */
  private RewardsActivity target;

  private View view131e;

  private View view1320;

  @UiThread
  public RewardsActivity_ViewBinding(RewardsActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor works only after the
    // activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsActivity_ViewBinding(final RewardsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rlPoints, "field 'rlPoints'", ImageView.class);
    target.rlGifts = Utils.findRequiredViewAsType(source, R.id.rlGifts, "field 'rlGifts'", ImageView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rlCoupons, "field 'rlCoupons'", ImageView.class);
    target.rlOffers = Utils.findRequiredViewAsType(source, R.id.rlOffers, "field 'rlOffers'", ImageView.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rvRewards, "field 'rvRewards'", RecyclerView.class);
    target.rlSelectConsultantNoData = Utils.findRequiredViewAsType(source, R.id.rlSelectConsultantNoData, "field 'rlSelectConsultantNoData'", RelativeLayout.class);
    target.rlPOINTS = Utils.findRequiredViewAsType(source, R.id.rlPOINTS, "field 'rlPOINTS'", RelativeLayout.class);
    target.rvGifts = Utils.findRequiredViewAsType(source, R.id.rvGifts, "field 'rvGifts'", RecyclerView.class);
    target.rlGIFTS = Utils.findRequiredViewAsType(source, R.id.rlGIFTS, "field 'rlGIFTS'", RelativeLayout.class);
    target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rvOffers, "field 'rvOffers'", RecyclerView.class);
    target.rlOFFERS = Utils.findRequiredViewAsType(source, R.id.rlOFFERS, "field 'rlOFFERS'", RelativeLayout.class);
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rvCoupons, "field 'rvCoupons'", RecyclerView.class);
    target.rlCOUPONS = Utils.findRequiredViewAsType(source, R.id.rlCOUPONS, "field 'rlCOUPONS'", RelativeLayout.class);
    // The view is kept in view131e so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view131e = view;
    // The debouncing listener drops rapid repeat taps, so the handler runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMoreInfo, "method 'onivMoreInfoClicked'");
    view1320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivMoreInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPoints = null;
    target.rlGifts = null;
    target.rlCoupons = null;
    target.rlOffers = null;
    target.rvRewards = null;
    target.rlSelectConsultantNoData = null;
    target.rlPOINTS = null;
    target.rvGifts = null;
    target.rlGIFTS = null;
    target.rvOffers = null;
    target.rlOFFERS = null;
    target.rvCoupons = null;
    target.rlCOUPONS = null;

    // Detaching the listeners also drops the anonymous classes' references to the activity.
    view131e.setOnClickListener(null);
    view131e = null;
    view1320.setOnClickListener(null);
    view1320 = null;
  }
}
