/*
 * Fills a KskNewBrandAdapter.ViewHolder's logo and name fields with the matching views from its
 * row, and clears them again on unbind.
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

public class KskNewBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KskNewBrandAdapter.ViewHolder target;

  @UiThread
  public KskNewBrandAdapter$ViewHolder_ViewBinding(KskNewBrandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or has another type, and the quoted
    // field name appears in that error.
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KskNewBrandAdapter.ViewHolder target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrandLogo = null;
    target.tvBrandName = null;
  }
}
