/*
 * Binds the two text views of a KSKCatagoriesAdapter row holder by view id, and clears them again
 * on unbind. findRequiredViewAsType fails when an id is missing or holds another widget type.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKCatagoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KSKCatagoriesAdapter.ViewHolder target;

  @UiThread
  public KSKCatagoriesAdapter$ViewHolder_ViewBinding(KSKCatagoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", AppCompatTextView.class);
    target.btnEnqiry = Utils.findRequiredViewAsType(source, R.id.tvfollow, "field 'btnEnqiry'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSKCatagoriesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.btnEnqiry = null;
  }
}
