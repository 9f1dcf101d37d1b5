/*
 * Wires the four row views of a BuyerRecyclerAdapter.MyViewHolder. The constructor finds each id
 * inside the row view and stores the view in the matching holder field. unbind nulls those fields
 * and the target so the row's views are no longer held, and it may run only once per binder.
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

public class BuyerRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BuyerRecyclerAdapter.MyViewHolder target;

  @UiThread
  public BuyerRecyclerAdapter$MyViewHolder_ViewBinding(BuyerRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, so the layout must contain all four ids.
    target.ivKskImage = Utils.findRequiredViewAsType(source, R.id.ivKskImage, "field 'ivKskImage'", AppCompatImageView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tvBuyerName, "field 'tvBuyerName'", AppCompatTextView.class);
    target.tvCropRequirement = Utils.findRequiredViewAsType(source, R.id.tvCropRequirement, "field 'tvCropRequirement'", AppCompatTextView.class);
    target.tvCropsName = Utils.findRequiredViewAsType(source, R.id.tvCropsName, "field 'tvCropsName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerRecyclerAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKskImage = null;
    target.tvBuyerName = null;
    target.tvCropRequirement = null;
    target.tvCropsName = null;
  }
}
