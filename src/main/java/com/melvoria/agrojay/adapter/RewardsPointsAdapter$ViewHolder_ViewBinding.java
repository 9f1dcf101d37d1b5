/*
 * Looks up each view of a points row by id into the fields of RewardsPointsAdapter.ViewHolder and
 * nulls them again on unbind. tvcat is not among them; the holder finds that view itself.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class RewardsPointsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardsPointsAdapter.ViewHolder target;

  @UiThread
  public RewardsPointsAdapter$ViewHolder_ViewBinding(RewardsPointsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row has no view with that id or the view
    // has another type.
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvfollow = Utils.findRequiredViewAsType(source, R.id.tvfollow, "field 'tvfollow'", LinearLayout.class);
    target.tvPointearned = Utils.findRequiredViewAsType(source, R.id.tvPointearned, "field 'tvPointearned'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsPointsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrandLogo = null;
    target.tvPoints = null;
    target.tvDate = null;
    target.tvfollow = null;
    target.tvPointearned = null;
  }
}
