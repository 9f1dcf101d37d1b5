/*
 * Fills KSKAdapter.ViewHolder's dash icon, check icon and rating bar from the row view, and clears
 * them again on unbind.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KSKAdapter.ViewHolder target;

  @UiThread
  public KSKAdapter$ViewHolder_ViewBinding(KSKAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the stated
    // type.
    target.ivDash = Utils.findRequiredViewAsType(source, R.id.ivDash, "field 'ivDash'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.ratingKsk = Utils.findRequiredViewAsType(source, R.id.ratingKsk, "field 'ratingKsk'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSKAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDash = null;
    target.ivCheck = null;
    target.ratingKsk = null;
  }
}
