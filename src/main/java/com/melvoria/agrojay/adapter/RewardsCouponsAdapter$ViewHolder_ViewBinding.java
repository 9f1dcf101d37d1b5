/*
 * Binds and releases the two text views of a coupon row holder for ButterKnife. The constructor
 * looks each view up by id and assigns it into the holder, failing with an error that names the
 * field if the view is missing; unbind clears both fields again.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class RewardsCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardsCouponsAdapter.ViewHolder target;

  @UiThread
  public RewardsCouponsAdapter$ViewHolder_ViewBinding(RewardsCouponsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvCodee = Utils.findRequiredViewAsType(source, R.id.tvCodee, "field 'tvCodee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsCouponsAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvCodee = null;
  }
}
