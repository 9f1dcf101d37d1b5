/*
 * Looks up each view of a gift row by its id and stores it in the matching field of
 * RewardsGiftAdapter.ViewHolder, then nulls those fields again on unbind. The constructor must run
 * once per holder before any field is read, and unbind may run only once after it.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class RewardsGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardsGiftAdapter.ViewHolder target;

  @UiThread
  public RewardsGiftAdapter$ViewHolder_ViewBinding(RewardsGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the row has no view with that id or
    // the view has another type, so a bound holder never has a null field.
    target.tvLevelname = Utils.findRequiredViewAsType(source, R.id.tvLevelname, "field 'tvLevelname'", AppCompatTextView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", AppCompatImageView.class);
    target.tvCatTitle = Utils.findRequiredViewAsType(source, R.id.tv_catTitle, "field 'tvCatTitle'", AppCompatTextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", AppCompatTextView.class);
    target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tvClaim, "field 'tvClaim'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsGiftAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared to null
    // right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelname = null;
    target.imgImage = null;
    target.tvCatTitle = null;
    target.tvCompanyName = null;
    target.tvClaim = null;
  }
}
