/*
 * Fills KSKBrandsAdapter.ViewHolder's logo, brand name, discount text and enquiry view from a row
 * view, and nulls them again on unbind.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKBrandsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KSKBrandsAdapter.ViewHolder target;

  @UiThread
  public KSKBrandsAdapter$ViewHolder_ViewBinding(KSKBrandsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type.
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", AppCompatTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", AppCompatTextView.class);
    // The btnEnqiry field is taken from the view with id tvfollow, and is typed as a text view
    // rather than a button.
    target.btnEnqiry = Utils.findRequiredViewAsType(source, R.id.tvfollow, "field 'btnEnqiry'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSKBrandsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.tvDiscount = null;
    target.btnEnqiry = null;
  }
}
