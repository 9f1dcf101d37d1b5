/*
 * Binds the three views of a LabBuisnessAdapter.ViewHolder from its row view and later clears
 * them. The constructor looks up each view by id and casts it to its field's type. unbind can
 * succeed only once per instance, because a second call throws.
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

public class LabBuisnessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabBuisnessAdapter.ViewHolder target;

  @UiThread
  public LabBuisnessAdapter$ViewHolder_ViewBinding(LabBuisnessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is not of the
    // given class, and names the quoted field in the error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvBuisname = Utils.findRequiredViewAsType(source, R.id.tvBuisname, "field 'tvBuisname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabBuisnessAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields is what lets a repeated unbind be detected by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvCount = null;
    target.tvBuisname = null;
  }
}
