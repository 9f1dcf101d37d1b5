/*
 * Binds and unbinds the four view fields of EmergencyCallHistoryAdapter.ViewHolder. The
 * constructor looks up each view by id in the row view, checks its type and stores it in the
 * holder, and unbind sets the fields back to null.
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

public class EmergencyCallHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmergencyCallHistoryAdapter.ViewHolder target;

  @UiThread
  public EmergencyCallHistoryAdapter$ViewHolder_ViewBinding(
      EmergencyCallHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has a
    // different type.
    target.ivloggo = Utils.findRequiredViewAsType(source, R.id.ivloggo, "field 'ivloggo'", ImageView.class);
    target.tvCallCat = Utils.findRequiredViewAsType(source, R.id.tvCallCat, "field 'tvCallCat'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyCallHistoryAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivloggo = null;
    target.tvCallCat = null;
    target.tvDate = null;
    target.tvStatus = null;
  }
}
