/*
 * Binds and clears the three view fields of ProductCatAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each view by id in the row layout and stores it on the holder, while unbind
 * nulls the fields and drops the holder reference. Utils.findRequiredViewAsType fails when a view
 * is missing or has another type, and it names the field in the message.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ProductCatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductCatAdapter.ViewHolder target;

  @UiThread
  public ProductCatAdapter$ViewHolder_ViewBinding(ProductCatAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_Productname, "field 'tvProductname'", TextView.class);
    target.imgProductImage = Utils.findRequiredViewAsType(source, R.id.img_productImage, "field 'imgProductImage'", AppCompatImageView.class);
    target.cardviewCategory = Utils.findRequiredViewAsType(source, R.id.cardviewCategory, "field 'cardviewCategory'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCatAdapter.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductname = null;
    target.imgProductImage = null;
    target.cardviewCategory = null;
  }
}
