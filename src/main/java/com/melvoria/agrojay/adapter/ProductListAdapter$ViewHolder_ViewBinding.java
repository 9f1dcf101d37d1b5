/*
 * Connects the eight @BindView fields of ProductListAdapter.ViewHolder to their views and clears
 * them again. The constructor finds each view by id in the row and stores it on the holder.
 * Utils.findRequiredViewAsType fails if a view is absent or of the wrong type, and it names the
 * field. unbind sets every field and its own target reference to null. ivShare and ivImageShare
 * are not handled here, because the holder looks them up itself.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
    target.tvExpectedDate = Utils.findRequiredViewAsType(source, R.id.tvExpectedDate, "field 'tvExpectedDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvRegdate = Utils.findRequiredViewAsType(source, R.id.tvRegdate, "field 'tvRegdate'", TextView.class);
    target.btnIntrested = Utils.findRequiredViewAsType(source, R.id.btnIntrested, "field 'btnIntrested'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // A target that is already null means unbind has run before, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvQty = null;
    target.tvExpectedDate = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvRemark = null;
    target.tvRegdate = null;
    target.btnIntrested = null;
  }
}
