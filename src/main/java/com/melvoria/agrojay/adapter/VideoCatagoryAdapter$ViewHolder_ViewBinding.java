/*
 * Connects the four view fields of VideoCatagoryAdapter.ViewHolder to views under the given source
 * and clears them on unbind. Each lookup throws if its id is missing or has another type, and the
 * message names the field.
 */
package com.melvoria.agrojay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoria.agrojay.R;

public class VideoCatagoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCatagoryAdapter.ViewHolder target;

  @UiThread
  public VideoCatagoryAdapter$ViewHolder_ViewBinding(VideoCatagoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.ivVideoImg, "field 'ivVideoImg'", ImageView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tvVideoCount, "field 'tvVideoCount'", TextView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCatagoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // fields again.
    this.target = null;

    target.ivVideoImg = null;
    target.tvVideoCount = null;
    target.rlImage = null;
    target.tvVideoTitle = null;
  }
}
