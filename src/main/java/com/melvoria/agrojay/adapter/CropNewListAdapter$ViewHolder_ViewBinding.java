/*
 * Binds, and later clears, the check box and crop-name views of a CropNewListAdapter.ViewHolder
 * for ButterKnife.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class CropNewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CropNewListAdapter.ViewHolder target;

  @UiThread
  public CropNewListAdapter$ViewHolder_ViewBinding(CropNewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, naming the field in the message.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    target.tvCropName = Utils.findRequiredViewAsType(source, R.id.tvCropName, "field 'tvCropName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropNewListAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.tvCropName = null;
  }
}
