/*
 * Binds a category row's views to its holder. It looks up the title TextView and the product
 * ImageView in the source view, checks their types, and assigns them to the holder's fields;
 * unbind clears those fields again.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class BuyerCatagoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyerCatagoryAdapter.ViewHolder target;

  @UiThread
  public BuyerCatagoryAdapter$ViewHolder_ViewBinding(BuyerCatagoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing from the view or
    // the view has the wrong type.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tvTittle, "field 'tvTittle'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerCatagoryAdapter.ViewHolder target = this.target;
    // Unbinding works only once: the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.ivProduct = null;
  }
}
