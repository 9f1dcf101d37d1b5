/*
 * Connects the three button views of a KSKMYEnquiryAdapter row holder to their layout ids, and
 * clears them again on unbind.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class KSKMYEnquiryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KSKMYEnquiryAdapter.MyViewHolder target;

  @UiThread
  public KSKMYEnquiryAdapter$MyViewHolder_ViewBinding(KSKMYEnquiryAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view has another type; the
    // message names the field.
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.btnCompleted = Utils.findRequiredViewAsType(source, R.id.btnCompleted, "field 'btnCompleted'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KSKMYEnquiryAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLayout = null;
    target.btnCompleted = null;
    target.btnCancel = null;
  }
}
